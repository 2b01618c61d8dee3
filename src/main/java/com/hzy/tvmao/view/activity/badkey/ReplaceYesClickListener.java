/*
 * Handles the yes answer on the test screen. It reports the event and, when currentIndex lies
 * inside the candidate list, loads that candidate through ReplaceKeyResultListener, which applies
 * it.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;

class ReplaceYesClickListener implements View.OnClickListener {
    final TestReplaceBrokenKeyActivity activity;

    ReplaceYesClickListener(TestReplaceBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.keyRepairTestYes);
        AppLogger.debug("curIndex:" + activity.currentIndex + ",keyCount:" + activity.getReplaceCount());
        // Example: index 3 with 3 candidates fails this check and nothing loads.
        if (activity.getReplaceCount() > activity.currentIndex) {
            activity.loadKey(activity.currentIndex, new ReplaceKeyResultListener(this));
        }
    }
}
