/*
 * Handles the confirm button on the air-conditioner test screen. It reports a positive state, then
 * either continues adding or finishes an update.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.Analytics;

/**
 * 确定
 */
class AcSubmitClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcSubmitClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Analytics.reportDeviceState(5, true);
    // Unlike the save listener, every non-add operation, null included, goes to finishUpdate, and
    // no user action is reported.
    if (TestACIRActivity.ACTION_REMOTE_ADD.equals(activity.operation)) {
      activity.initActionBar();
    } else {
      activity.finishUpdate();
    }
  }
}
