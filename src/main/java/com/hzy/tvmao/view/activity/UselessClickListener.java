package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.UserActionReporter;
import com.seldeno.atiy.R;

/**
 * 无用
 */
class UselessClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  UselessClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * Clears the key and progress, reloads the keys and puts the back icon in place.
   */
  @Override public void onClick(View v) {
    if (activity.deviceType == 1 && activity.testMode == 0) {
      UserActionReporter.getInstance().reportUserAction("stb_useless");
    } else if (activity.deviceType == 2 && activity.testMode == 0) {
      UserActionReporter.getInstance().reportUserAction("tv_ir_useless");
    }

    activity.clearKeyState();
    activity.resetProgress();
    activity.reloadKeys();
    activity.setActionIcon(R.drawable.action_icon_back, 0);
  }
}
