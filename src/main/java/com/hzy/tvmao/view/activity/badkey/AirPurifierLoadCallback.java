/*
 * Stores IR data in ChooseAirPurifierBrokenKeyActivity when an async load finishes, taking it from
 * the activity's panel rather than from the response object.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class AirPurifierLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseAirPurifierBrokenKeyActivity activity;

    AirPurifierLoadCallback(ChooseAirPurifierBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.activity.irData = this.activity.pannel.getIrData();
        if (this.activity.irData != null) {
        }
    }
}
