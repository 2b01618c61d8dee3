/*
 * Handles the "yes, it works" answer on the device test screen. It accepts at most one click per
 * second by turning clickEnabled off and posting ClickReenableRunnable to turn it back on after
 * 1000 ms. An accepted click reports the state, reports a user action in add mode for device types
 * 1 and 2, and hides the tip view.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;

/**
 * 有用
 */
class UsefulClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  UsefulClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // A click that arrives while clickEnabled is false does nothing, not even reporting.
    if (activity.clickEnabled) {
      Analytics.reportDeviceState(activity.deviceType, true);
      // A user action is reported only in add mode (0). Other device types report only the state.
      if (activity.deviceType == 1 && activity.updateOrAddMode == 0) {
        ReportManager.getInstance().reportUserAction("stb_useful");
      } else if (activity.deviceType == 2 && activity.updateOrAddMode == 0) {
        ReportManager.getInstance().reportUserAction("tv_ir_useful");
      }

      activity.hideTipView();
      activity.clickEnabled = false;
      // clickEnabled must be set to false before this post, or a second click could pass the check
      // within the same second.
      TaskExecutor.postDelayed(new ClickReenableRunnable(this), 1000);
    }
  }
}
