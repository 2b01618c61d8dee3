/*
 * Reacts to changes of the device type spinner unless the activity set skipNextSelection, which
 * swallows exactly one selection event and then clears itself.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.ir.control.objects.DeviceType;

/**
 * view.activity.ChooseLearnDeviceTypeActivity
 */
class LearnDeviceTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final ChooseLearnDeviceTypeActivity activity;

    LearnDeviceTypeSelectedListener(ChooseLearnDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.skipNextSelection) {
            activity.skipNextSelection = false;
        } else {
            // After the activity is told of the change, the operator input is shown only for the
            // STB type and hidden for every other type.
            activity.onDeviceTypeChanged(position);
            DeviceType deviceType = activity.deviceTypeAdapter.getItemAt(activity.deviceTypeSpinner.getSelectedItemPosition());
            activity.operatorInput.setVisibility(deviceType == DeviceType.STB ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
