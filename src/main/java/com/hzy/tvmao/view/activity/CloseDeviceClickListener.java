/*
 * Closes the device IR test screen when its close button is clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * 关闭测试界面
 */
class CloseDeviceClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  CloseDeviceClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
