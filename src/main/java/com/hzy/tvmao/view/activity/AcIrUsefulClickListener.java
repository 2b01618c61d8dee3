/*
 * Handles the "yes, it works" answer on the air-conditioner test screen. It reports a positive
 * state and then continues the same way as AcConSaveClickListener, depending on the operation.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;

/**
 * 是
 */
class AcIrUsefulClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcIrUsefulClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Analytics.reportDeviceState(5, true);
    // Using the constant as receiver keeps a null operation from throwing. Operations other than
    // add and change only report.
    if (TestACIRActivity.ACTION_REMOTE_ADD.equals(activity.operation)) {
      ReportManager.getInstance().reportUserAction("ac_ir_useful");
      activity.initActionBar();
    } else if (TestACIRActivity.ACTION_REMOTE_CHANGE.equals(activity.operation)) {
      activity.finishUpdate();
    }
  }
}
