/*
 * Runs when the async request completes. It fetches the panel's current IR data, then has the TV
 * activity update numpad visibility whatever the response holds.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.IrData;

class TvSendCallback implements AsyncLoader.ResultCallback {
    final ChooseTvBrokenKeyActivity activity;

    TvSendCallback(ChooseTvBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean data) {
        IrData newIrData = activity.irPannel.getIrData();
        if (newIrData != null) {
        }

        activity.updateNumpadVisibility();
    }
}
