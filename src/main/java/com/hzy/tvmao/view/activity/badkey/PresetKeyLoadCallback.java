/*
 * Completes an on-demand load in TestReplaceBrokenKeyActivity. It hides the loading indicator,
 * stores the returned IR data at its index in irDatas, passes the data to an optional listener,
 * and logs the list.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.IrData;

class PresetKeyLoadCallback implements AsyncLoader.ResultCallback {
    final TestReplaceBrokenKeyActivity.IrDataListener callback;
    final int index;
    final TestReplaceBrokenKeyActivity activity;

    PresetKeyLoadCallback(TestReplaceBrokenKeyActivity p, int idx, TestReplaceBrokenKeyActivity.IrDataListener cb) {
        this.activity = p;
        this.index = idx;
        this.callback = cb;
    }

    @Override
    public void onResult(ResponseBean response) {
        // Hidden before the response is used, so the indicator clears even if the cast or store
        // below throws.
        this.activity.hideLoading();
        IrData responseIrData = (IrData) response.getData();
        this.activity.irDatas.set(this.index, responseIrData);
        AppLogger.debug("cur add:" + this.index);
        // A null listener only skips notification; the data is still stored.
        if (this.callback != null) {
            this.callback.onIrData(responseIrData);
        }
        this.activity.logIrDatas();
    }
}
