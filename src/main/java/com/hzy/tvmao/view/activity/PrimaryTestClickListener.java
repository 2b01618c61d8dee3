package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.TestStatUtils;

/**
 * 开始测试
 */
class PrimaryTestClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  PrimaryTestClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * testMode 0 starts the primary test; any other value starts the secondary one.
   */
  @Override public void onClick(View v) {
    TestStatUtils.useful(activity.deviceType);
    if (activity.testMode == 0) {
      activity.startPrimaryTest();
    } else {
      activity.startSecondaryTest();
    }
  }
}
