/*
 * After an async load, copies the panel's IR data into ChooseSLRBrokenKeyActivity and sets up key
 * controls only when data exists. It then always refreshes keys and numpad visibility.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class SLRLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseSLRBrokenKeyActivity activity;

    SLRLoadCallback(ChooseSLRBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.activity.irData = this.activity.pannel.getIrData();
        if (this.activity.irData != null) {
            this.activity.setupKeyControls();
        }
        this.activity.refreshKeys();
        this.activity.updateNumpadVisibility();
    }
}
