/*
 * Handles saving a tested air-conditioner remote. The click is reported as a positive state, and
 * the next step depends on the activity's operation.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;

/**
 * 保存
 */
class AcConSaveClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcConSaveClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Analytics.reportDeviceState(5, true);
    // The constant is the receiver, so a null operation matches neither branch. Any operation
    // other than add or change only reports and does nothing else.
    if (TestACIRActivity.ACTION_REMOTE_ADD.equals(activity.operation)) {
      ReportManager.getInstance().reportUserAction("ac_con_save");
      // In add mode, initActionBar is the step that follows a save.
      activity.initActionBar();
    } else if (TestACIRActivity.ACTION_REMOTE_CHANGE.equals(activity.operation)) {
      activity.finishUpdate();
    }
  }
}
