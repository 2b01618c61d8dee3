/*
 * Copies the panel's IR data into ChooseFanBrokenKeyActivity after an async load finishes. It then
 * refreshes numpad visibility whether or not data was found.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class FanLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseFanBrokenKeyActivity activity;

    FanLoadCallback(ChooseFanBrokenKeyActivity p) {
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
