/*
 * Stores the IR data returned by a background preload in the activity's irDatas list at the index
 * given when the callback was built, then logs the list.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.IrData;

class PreloadCallback implements AsyncLoader.ResultCallback {
    final int index;
    final TestReplaceBrokenKeyActivity activity;

    PreloadCallback(TestReplaceBrokenKeyActivity p, int idx) {
        this.activity = p;
        this.index = idx;
    }

    @Override
    public void onResult(ResponseBean response) {
        IrData responseIrData = (IrData) response.getData();
        // Unlike PresetKeyLoadCallback, this path hides no loading indicator and notifies no
        // listener.
        this.activity.irDatas.set(this.index, responseIrData);
        AppLogger.debug("preload finished:" + this.index);
        this.activity.logIrDatas();
    }
}
