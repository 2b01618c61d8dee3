/*
 * Handles the end of an async load for ChooseAVBrokenKeyActivity by copying the panel's IR data
 * into the activity and passing its keys to applyKeys when data exists.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class AVDeviceLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseAVBrokenKeyActivity activity;

    AVDeviceLoadCallback(ChooseAVBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.activity.irData = this.activity.pannel.getIrData();
        if (this.activity.irData != null) {
            this.activity.applyKeys(this.activity.irData.keys);
        }
        // Runs whether or not IR data was found, so the numpad is updated in both cases.
        this.activity.updateNumpadVisibility();
    }
}
