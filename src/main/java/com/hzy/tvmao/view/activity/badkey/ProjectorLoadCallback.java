/*
 * Handles the end of an async load for ChooseProjectorBrokenKeyActivity by copying the panel's IR
 * data into the activity and passing its keys to setKeys when data exists.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class ProjectorLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseProjectorBrokenKeyActivity activity;

    ProjectorLoadCallback(ChooseProjectorBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.activity.irData = this.activity.pannel.getIrData();
        if (this.activity.irData != null) {
            this.activity.setKeys(this.activity.irData.keys);
        }
        // Runs even when no IR data was found.
        this.activity.updateNumpadVisibility();
    }
}
