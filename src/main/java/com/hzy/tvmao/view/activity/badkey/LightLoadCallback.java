/*
 * Copies the panel's IR data into ChooseLightBrokenKeyActivity after an async load finishes. It
 * then refreshes numpad visibility whether or not data was found.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class LightLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseLightBrokenKeyActivity activity;

    LightLoadCallback(ChooseLightBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.activity.irData = this.activity.pannel.getIrData();
        if (this.activity.irData != null) {
        }
        this.activity.updateNumpadVisibility();
    }
}
