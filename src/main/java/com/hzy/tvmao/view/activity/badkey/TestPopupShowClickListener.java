/*
 * Handles a tap on the press area. It reports the event, shows the response popup, and loads the
 * current candidate with the popup flag set.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class TestPopupShowClickListener implements View.OnClickListener {
    final TestReplaceBrokenKeyActivity activity;

    TestPopupShowClickListener(TestReplaceBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.keyRepairTestSendIr);
        activity.responsePopup.setVisibility(View.VISIBLE);

        activity.loadKey(activity.currentIndex, true);
    }
}
