/*
 * Moves the replace-key test back one candidate, staying at index 0 when already there. It then
 * loads that candidate without the popup, updates the position label and hides the response popup.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class PrevKeyClickListener implements View.OnClickListener {
    final TestReplaceBrokenKeyActivity activity;

    PrevKeyClickListener(TestReplaceBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex > 0) {
            activity.currentIndex--;
        }
        activity.loadKey(activity.currentIndex, false);
        Analytics.reportSimpleEvent(StatKeys.keyRepairTestPrev);
        activity.updateIndexText();
        activity.responsePopup.setVisibility(View.GONE);
    }
}
