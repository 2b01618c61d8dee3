/*
 * Runs when the async request completes. It fetches the panel's current IR data, then has the
 * activity update numpad visibility whatever the response holds.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.IrData;

class StbSendCallback implements AsyncLoader.ResultCallback {
    final ChooseSTBBrokenKeyActivity activity;

    StbSendCallback(ChooseSTBBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean data) {
        IrData newIrData = activity.irPannel.getIrData();
        if (newIrData != null) {
            if (newIrData.keys != null) {
            }
        }

        activity.updateNumpadVisibility();
    }
}
