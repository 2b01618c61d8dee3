/*
 * Handles the "no" answer on the device test screen. It reports a user action in add mode for
 * device types 1 and 2. It then clears the test state, hides the tip, moves to the next key and
 * shows the back icon. It has no click throttle.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.seldeno.atiy.R;

/**
 * 无用
 */
class UselessClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  UselessClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (activity.deviceType == 1 && activity.updateOrAddMode == 0) {
      ReportManager.getInstance().reportUserAction("stb_useless");
    } else if (activity.deviceType == 2 && activity.updateOrAddMode == 0) {
      ReportManager.getInstance().reportUserAction("tv_ir_useless");
    }

    // The state is cleared before showNextKey, so the next key starts from a clean state.
    activity.clearState();
    activity.hideTipView();
    activity.showNextKey();
    activity.setLeftIcon(R.drawable.action_icon_back, 0);
  }
}
