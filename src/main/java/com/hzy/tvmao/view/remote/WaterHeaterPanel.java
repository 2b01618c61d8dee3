/*
 * Water heater remote screen that inflates its layout into the given container and hides the
 * sliding drawer. It binds eight controls, from power to OK, to IR keys through a KeyBinder.
 * Binding waits for irData, and setIrData stores new data and rebinds, so the panel can be built
 * before data exists.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 热水器遥控界面
 */
public class WaterHeaterPanel extends BaseRemotePanel {
    private View rootView;
    private TextView powerText;
    private TouchImageView tempUpButton, tempDownButton;
    private SlidingDrawer drawer;
    /**
     * Holds the binder from the latest binding pass; each pass replaces it with one built from the
     * current key list.
     */
    private KeyBinder keyBinder;

    private TextView modeText, reservationText, insulationText, settingText, okText;

    public WaterHeaterPanel(Context context, LinearLayout remoteContainer) {
        rootView = View.inflate(context, R.layout.fragment_remote_water_heater, null);
        remoteContainer.addView(rootView);
        initViews();
        bindKeys();
    }

    @Override
    public void initViews() {
        powerText = (TextView) rootView.findViewById(R.id.water_heater_remote_key_power);
        modeText = (TextView) rootView.findViewById(R.id.water_heater_remote_key_mode);
        tempUpButton = (TouchImageView) rootView.findViewById(R.id.water_heater_remote_key_temp_up);
        tempDownButton = (TouchImageView) rootView.findViewById(R.id.water_heater_remote_key_temp_down);
        reservationText = (TextView) rootView.findViewById(R.id.water_heater_remote_key_reservation);
        insulationText = (TextView) rootView.findViewById(R.id.water_heater_remote_key_Insulation);
        settingText = (TextView) rootView.findViewById(R.id.water_heater_remote_key_set);
        okText = (TextView) rootView.findViewById(R.id.water_heater_remote_key_ok);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        drawer.setVisibility(View.INVISIBLE);      // 隐藏slidingDrawer
    }

    /**
     * Skips binding while irData is null; setIrData calls this again once data arrives.
     */
    @Override
    public void bindKeys() {
        if (null != irData)
            bindKeys(irData.keys);
    }

    /**
     * Builds a fresh KeyBinder from irKeys on every call, then passes each of the eight controls
     * to it in turn.
     */
    private void bindKeys(ArrayList<IrData.IrKey> irKeys) {
        keyBinder = new KeyBinder(irKeys);
        keyBinder.bind(powerText);
        keyBinder.bind(modeText);
        keyBinder.bind(tempUpButton);
        keyBinder.bind(tempDownButton);
        keyBinder.bind(reservationText);
        keyBinder.bind(insulationText);
        keyBinder.bind(settingText);
        keyBinder.bind(okText);

    }

    @Override
    public void setIrData(IrData irData){
        this.irData = irData;
        bindKeys();
    }
}
