/*
 * Handles a tap on the test key. It hides the single-key panel and the tip, records the current
 * key's function id in functionIds, and then branches on that key's remote ids. A comma-separated
 * list leads to a test command being sent. A single id is reported to analytics and then has its
 * keys requested directly.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.RcTestRemoteKey;

class TestIrKeyClickListener implements View.OnClickListener {

    final TestDeviceIRActivityV2 activity;

    TestIrKeyClickListener(TestDeviceIRActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.singleKeyUsefulPanel.setVisibility(View.GONE);
        activity.tipView.setVisibility(View.GONE);

        RemoteRequester requester = new RemoteRequester();
        RcTestRemoteKey curKey = activity.currentRemoteKey();

        activity.functionIds.add(curKey.getFunctionId());

        // Remote ids "12,15" take this branch, while "12" goes to the else. There, trim strips
        // surrounding spaces before parseInt.
        if (curKey.getRemoteIds().contains(",")) {
            activity.sendTestCommand(requester, false);
        } else {
            Analytics.reportDeviceActionAlt(activity.deviceType);
            activity.requestRemoteKeys(Integer.parseInt(curKey.getRemoteIds().trim()));
        }

        // tipIndex is reset after either branch.
        activity.tipIndex = 0;
    }
}
