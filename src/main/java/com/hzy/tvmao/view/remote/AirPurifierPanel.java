/*
 * Builds an air purifier remote screen by inflating its layout into the shared root view. It then
 * marks six keys (timing, fan speed, auto, sleep, anion, lock) as numbered positions and styles
 * them from the custom key map. The base constructor calls onBegin to find the views, then calls
 * onFail. onFail loads the current device and key map before this class's applyTags runs, so every
 * view exists before it is tagged.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

public class AirPurifierPanel extends BaseRemotePanel2{

    /**
     * These fields must stay without initializers. They are assigned in onBegin, which runs inside
     * the superclass constructor, and a Java field initializer would run afterwards and overwrite
     * the view just found.
     */
    private TextView powerText;
    private TextView autoText, sleepText, fanSpeedText, lockText, timingText, anionText;
    private SlidingDrawer drawer;

    public AirPurifierPanel(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void onBegin() {
        // Passing the root as parent attaches the inflated layout to it, which is why the lookups
        // below can search getRootView(). The root must be a ViewGroup for the cast to succeed.
        View.inflate(getContext(), R.layout.fragment_remote_air_purifier, (ViewGroup) getRootView());
        powerText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_key_power);
        timingText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_key_timing);
        sleepText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_key_sleep);
        autoText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_key_auto);
        fanSpeedText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_key_fanspeed);
        anionText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_key_anion);
        lockText = (TextView) getRootView().findViewById(R.id.airpurifier_remote_lock);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        drawer.setVisibility(View.INVISIBLE);      // 隐藏slidingDrawer

    }

    @Override
    public void onFail() {
        super.onFail();
        // applyTags reads keyMap, so it must follow super.onFail(), which replaces that map with
        // one built for the current device.
        applyTags();
    }

    @Override
    public void applyTags() {
        // Positions 1 to 6 follow timing, fan speed, auto, sleep, anion and lock. These tags are
        // set before the same views are handed to applyAcKeyDrawable along with keyMap, so keep
        // the numbering stable.
        timingText.setTag(RemoteKeyUtils.positionPrefix + "1");
        fanSpeedText.setTag(RemoteKeyUtils.positionPrefix + "2");
        autoText.setTag(RemoteKeyUtils.positionPrefix + "3");
        sleepText.setTag(RemoteKeyUtils.positionPrefix + "4");
        anionText.setTag(RemoteKeyUtils.positionPrefix + "5");
        lockText.setTag(RemoteKeyUtils.positionPrefix + "6");

        timingText.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        fanSpeedText.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        autoText.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        sleepText.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        anionText.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        lockText.setBackgroundResource(R.drawable.replace_remote_rec_bg);

        RemoteKeyUtils.applyAcKeyDrawable(keyMap, timingText, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, fanSpeedText, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, autoText, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, sleepText, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, anionText, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, lockText, false);
    }
}
