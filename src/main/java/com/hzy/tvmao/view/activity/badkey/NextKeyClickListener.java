/*
 * Moves the replace-key test to the next candidate, staying put at the last one. It then loads
 * that candidate without the popup, refreshes the position label and hides the response popup.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class NextKeyClickListener implements View.OnClickListener {
    final TestReplaceBrokenKeyActivity activity;

    NextKeyClickListener(TestReplaceBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex < activity.getReplaceCount() - 1) {
            activity.currentIndex++;
        }
        Analytics.reportSimpleEvent(StatKeys.keyRepairTestNext);
        activity.loadKey(activity.currentIndex, false);
        activity.updateIndexText();
        activity.responsePopup.setVisibility(View.GONE);
    }
}
