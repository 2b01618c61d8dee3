/*
 * Click handler in TestReplaceBrokenKeyActivity that reports a keyRepairTestNo analytics event,
 * then steps to the next replacement candidate. After the last candidate it opens the help screen
 * and finishes the activity.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.activity.NotFoundCodeHelpActivity;

class NextKeyClickListener2 implements View.OnClickListener {
    final TestReplaceBrokenKeyActivity activity;

    NextKeyClickListener2(TestReplaceBrokenKeyActivity activity) {
        this.activity = activity;
    }

    // Moves on to the next candidate, or opens the help page after the last one.
    @Override
    public void onClick(View v) {
        Analytics.reportDeviceActionAlt(StatKeys.keyRepairTestNo);
        // With 3 candidates, indexes 0 and 1 advance by simulating a click on nextButton; at index
        // 2 the help activity opens instead.
        if (activity.currentIndex < activity.getReplaceCount() - 1) {
            activity.nextButton.performClick();
        } else {
            Intent intent = new Intent(activity, NotFoundCodeHelpActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
