package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.Analytics;

/**
 * 开始测试
 */
class PrimaryTestClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  PrimaryTestClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * Mode 0 (add) saves the current remote; any other value (update) replaces the device's codes.
   */
  @Override public void onClick(View v) {
    Analytics.reportDeviceState(activity.deviceType, true);
    if (activity.updateOrAddMode == 0) {
      activity.loadCurrentRemote();
    } else {
      activity.showUpdateRemote();
    }
  }
}
