/*
 * Runs when the async load completes. It copies the panel's current IR data into the activity's
 * irData field, replacing the earlier value even when the new one is null.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class WaterHeaterLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseWaterHeaterBrokenActivity activity;

    WaterHeaterLoadCallback(ChooseWaterHeaterBrokenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean data) {
        activity.irData = activity.irPannel.getIrData();
        if (activity.irData != null) {
        }

    }
}
