/*
 * Sets up the fan remote panel inside the shared root view. onBegin inflates the fan layout, looks
 * up four text keys and hides the sliding drawer. onFail runs the parent's handling, then
 * applyTags. applyTags gives the keys position tags and backgrounds and hands them to
 * RemoteKeyUtils with keyMap, so the lookups in onBegin must come first.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

public class FanRemotePanel2 extends BaseRemotePanel2 {
    private TextView timingButton;
    private TextView swingButton;
    private TextView speedButton;
    private TextView swingModeButton;
    private SlidingDrawer drawer;

    public FanRemotePanel2(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        View.inflate(getContext(), R.layout.fragment_remote_fan, (ViewGroup) getRootView());
        // All four keys are cast to TextView, and each cast throws if the layout holds another
        // widget type at that id.
        timingButton = (TextView) getRootView().findViewById(R.id.fan_remote_timing);
        swingButton = (TextView) getRootView().findViewById(R.id.fan_remote_swing);
        speedButton = (TextView) getRootView().findViewById(R.id.fan_remote_speed);
        swingModeButton = (TextView) getRootView().findViewById(R.id.fan_remote_swing_mode);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        // The drawer is hidden but still takes up its space.
        drawer.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    public void onFail() {
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Slots run timing 1, swing 2, speed 3, swing mode 4.
        timingButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        swingButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        speedButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        swingModeButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        timingButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        swingButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        speedButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        swingModeButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        // Timing uses applyCustomKey, while the other three use applyCustomKeyText. Changing
        // either helper therefore affects different keys.
        RemoteKeyUtils.applyCustomKey(keyMap, timingButton, false);
        RemoteKeyUtils.applyCustomKeyText(keyMap, swingButton, false);
        RemoteKeyUtils.applyCustomKeyText(keyMap, speedButton, false);
        RemoteKeyUtils.applyCustomKeyText(keyMap, swingModeButton, false);
    }
}
