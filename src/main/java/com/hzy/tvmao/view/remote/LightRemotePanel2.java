/*
 * Sets up the light remote panel in the shared root view. onBegin inflates the light layout, finds
 * two power keys and four preset keys, and hides the sliding drawer. onFail runs the parent's
 * handling, then applyTags. applyTags tags and restyles only the four presets and passes each to
 * RemoteKeyUtils with keyMap, so onBegin must run first.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

public class LightRemotePanel2 extends BaseRemotePanel2 {
    private TextView powerOnButton;
    private TextView powerOffButton;
    private TextView preset1Button;
    private TextView preset2Button;
    private TextView preset3Button;
    private TextView preset4Button;
    private SlidingDrawer drawer;

    public LightRemotePanel2(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        View.inflate(getContext(), R.layout.fragment_remote_light, (ViewGroup) getRootView());
        // The power-on and power-off keys are looked up here, but applyTags never touches them, so
        // they keep whatever the layout gives them.
        powerOnButton = (TextView) getRootView().findViewById(R.id.light_remote_power_on);
        powerOffButton = (TextView) getRootView().findViewById(R.id.light_remote_power_off);
        preset1Button = (TextView) getRootView().findViewById(R.id.light_remote_1);
        preset2Button = (TextView) getRootView().findViewById(R.id.light_remote_2);
        preset3Button = (TextView) getRootView().findViewById(R.id.light_remote_3);
        preset4Button = (TextView) getRootView().findViewById(R.id.light_remote_4);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        drawer.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    public void onFail() {
        // The parent's handling comes first; applyTags then dereferences the preset fields that
        // onBegin filled.
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Slot numbers match the preset numbers, so preset 3 gets positionPrefix + "3".
        preset1Button.setTag(RemoteKeyUtils.positionPrefix + "1");
        preset2Button.setTag(RemoteKeyUtils.positionPrefix + "2");
        preset3Button.setTag(RemoteKeyUtils.positionPrefix + "3");
        preset4Button.setTag(RemoteKeyUtils.positionPrefix + "4");
        preset1Button.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        preset2Button.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        preset3Button.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        preset4Button.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        // All four presets go through applyCustomKeyTextOnly with false, after their tag and
        // background are in place.
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, preset1Button, false);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, preset2Button, false);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, preset3Button, false);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, preset4Button, false);
    }
}
