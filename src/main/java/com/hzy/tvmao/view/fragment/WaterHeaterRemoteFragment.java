/*
 * Builds the water heater remote on the drawer remote base, which takes its layout, device type 12
 * and broken-key screen from the three small overrides. onBegin finds the eight keys in the
 * layout, keeps them in fields and hands them to listen. applyTags reads those same fields, so it
 * needs onBegin to have run first. It then gives each key a tag and binds the power and
 * temperature keys.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.activity.badkey.ChooseWaterHeaterBrokenActivity;
import com.seldeno.atiy.R;

/**
 * Remote screen for a water heater (type 12): power and the two temperature keys by name, the
 * five function keys by position, the other keys in the drawer.
 */
public class WaterHeaterRemoteFragment extends DrawerRemoteFragment {

    /**
     * TextView fields are cast from findView, so the layout's views for these ids must be
     * TextViews or subclasses, or the cast throws ClassCastException.
     */
    private TextView powerButton;
    private TextView modeButton;
    private TextView reservationButton;
    private TextView insulationButton;
    private TextView setButton;
    private TextView okButton;
    /**
     * The temperature keys are kept as plain Views, since they only get a tag and a binding and
     * are never cast.
     */
    private View tempUpButton;
    private View tempDownButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_water_heater;
    }

    @Override
    protected int getDeviceType() {
        return 12;
    }

    @Override
    protected Class<?> getBrokenKeyActivity() {
        return ChooseWaterHeaterBrokenActivity.class;
    }

    @Override
    public void onBegin() {
        super.onBegin();
        powerButton = (TextView) findView(R.id.water_heater_remote_key_power);
        modeButton = (TextView) findView(R.id.water_heater_remote_key_mode);
        tempUpButton = findView(R.id.water_heater_remote_key_temp_up);
        tempDownButton = findView(R.id.water_heater_remote_key_temp_down);
        reservationButton = (TextView) findView(R.id.water_heater_remote_key_reservation);
        insulationButton = (TextView) findView(R.id.water_heater_remote_key_Insulation);
        setButton = (TextView) findView(R.id.water_heater_remote_key_set);
        okButton = (TextView) findView(R.id.water_heater_remote_key_ok);
        // All eight keys go to listen in one call, the two temperature Views among them.
        listen(powerButton, modeButton, tempUpButton, tempDownButton, reservationButton,
                insulationButton, setButton, okButton);
    }

    @Override
    protected void applyTags() {
        powerButton.setTag("power");
        tempUpButton.setTag("temperature_up");
        tempDownButton.setTag("temperature_down");
        // The five function keys are tagged by their place, not by name: mode gets the prefix plus
        // "1", reservation "2", insulation "3", set "4" and ok "5".
        modeButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        reservationButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        insulationButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        setButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        okButton.setTag(RemoteKeyUtils.positionPrefix + "5");
        // The tags are set before these calls, so each button already carries its position tag
        // when it is passed in with true.
        RemoteKeyUtils.applyAcKeyDrawable(keyMapper, modeButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyMapper, reservationButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyMapper, insulationButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyMapper, setButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyMapper, okButton, true);
        // Binding needs the panel, its IR data and that data's key list all to be non-null; if any
        // is missing, power and the temperature keys keep only their tags.
        if (pannel != null && pannel.getIrData() != null && pannel.getIrData().keys != null) {
            // One binder over the key list serves all three bind calls.
            KeyBinder binder = new KeyBinder(pannel.getIrData().keys);
            binder.bind(powerButton);
            binder.bind(tempUpButton);
            binder.bind(tempDownButton);
        }
    }
}
