package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.UserActionReporter;
import com.hzy.tvmao.utils.TestStatUtils;

/**
 * 有用
 */
class UsefulClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  UsefulClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * Clicks are turned off after one tap and turned on again after 1000 ms, which blocks double
   * taps.
   */
  @Override public void onClick(View v) {
    if (activity.clickEnabled) {
      TestStatUtils.useful(activity.deviceType);
      // Only primary-mode tests are reported: type 1 as set-top box, type 2 as TV.
      if (activity.deviceType == 1 && activity.testMode == 0) {
        UserActionReporter.getInstance().reportUserAction("stb_useful");
      } else if (activity.deviceType == 2 && activity.testMode == 0) {
        UserActionReporter.getInstance().reportUserAction("tv_ir_useful");
      }

      activity.resetKeyView();
      activity.clickEnabled = false;
      TaskExecutor.postDelayed(new ClickReenableRunnable(this), 1000);
    }
  }
}
