/*
 * Sets up the water heater remote panel in the shared root view. onBegin inflates the layout,
 * keeps eight key references and hides the sliding drawer. onFail runs the parent's handling, then
 * applyTags. applyTags tags, restyles and passes five of the keys to
 * RemoteKeyUtils.applyAcKeyDrawable with keyMap. Those five fields are set only in onBegin, so it
 * must run before applyTags.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.seldeno.atiy.R;

public class WaterHeaterRemotePanel extends BaseRemotePanel2 {
    private TextView okButton;
    private TextView setButton;
    private TextView insulationButton;
    private TextView reservationButton;
    /**
     * The temperature keys are TouchImageView, while the other keys are TextView.
     */
    private TouchImageView tempDownButton;
    private TouchImageView tempUpButton;
    private TextView modeButton;
    private TextView powerButton;
    private SlidingDrawer drawer;

    public WaterHeaterRemotePanel(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public void onBegin() {
        View.inflate(getContext(), R.layout.fragment_remote_water_heater, (ViewGroup) getRootView());
        // Power, temperature up and temperature down are looked up here, but applyTags leaves them
        // untouched, so they keep their layout settings.
        powerButton = (TextView) getRootView().findViewById(R.id.water_heater_remote_key_power);
        modeButton = (TextView) getRootView().findViewById(R.id.water_heater_remote_key_mode);
        tempUpButton = (TouchImageView) getRootView().findViewById(R.id.water_heater_remote_key_temp_up);
        tempDownButton = (TouchImageView) getRootView().findViewById(R.id.water_heater_remote_key_temp_down);
        reservationButton = (TextView) getRootView().findViewById(R.id.water_heater_remote_key_reservation);
        insulationButton = (TextView) getRootView().findViewById(R.id.water_heater_remote_key_Insulation);
        setButton = (TextView) getRootView().findViewById(R.id.water_heater_remote_key_set);
        okButton = (TextView) getRootView().findViewById(R.id.water_heater_remote_key_ok);
        drawer = (SlidingDrawer) getRootView().findViewById(R.id.remoter_slidingdrawer);
        // The drawer is hidden with INVISIBLE, which keeps its space in the layout.
        drawer.setVisibility(View.INVISIBLE);//不显示
    }

    @Override
    public void onFail() {
        super.onFail();
        applyTags();
    }

    @Override
    public void applyTags() {
        // Slots run mode 1, reservation 2, insulation 3, set 4, ok 5, not the order the views were
        // looked up.
        modeButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        reservationButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        insulationButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        setButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        okButton.setTag(RemoteKeyUtils.positionPrefix + "5");
        // All five tagged keys share replace_remote_rec_bg.
        modeButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        reservationButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        insulationButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        setButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        okButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
        // These keys go through applyAcKeyDrawable, unlike the other panels here, which use the
        // applyCustomKey helpers. Each call gets a view whose tag and background are already set.
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, modeButton, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, reservationButton, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, insulationButton, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, setButton, false);
        RemoteKeyUtils.applyAcKeyDrawable(keyMap, okButton, false);
    }
}
