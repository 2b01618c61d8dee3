/*
 * Watches a device name field in the remote editor. When the text is non-empty and differs from
 * the device's current name, it renames the device and records it in the activity's editedDevices.
 * Only afterTextChanged does any work.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.StringUtils;

final class DeviceNameWatcher implements TextWatcher {
    final RemoteDeviceEditorActivity activity;
    final Device device;

    DeviceNameWatcher(RemoteDeviceEditorActivity activity, Device device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is skipped so a cleared field never blanks the name. Equal text is skipped so
        // an unchanged device is not marked as edited.
        if (!TextUtils.isEmpty(s) && !StringUtils.equalsSafe(s.toString(), device.getName())) {
            device.setName(s.toString());
            // Removing before adding keeps repeated edits from leaving more than one entry for
            // this device.
            activity.editedDevices.remove(device);
            activity.editedDevices.add(device);
        }
    }
}
