/*
 * Handles the "previous" button on the air-conditioner test screen. It uses its own fast-click
 * check, isFastClickTwo, and reports through reportDeviceLevelEnabled instead of
 * reportDeviceState.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;

/**
 * 上一个
 */
class AcConPrevClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcConPrevClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    if (activity.isFastClickTwo()) {
      return;
    }
    Analytics.reportDeviceLevelEnabled(5);
    if (activity.operation.equals(TestACIRActivity.ACTION_REMOTE_ADD)) {
      ReportManager.getInstance().reportUserAction("ac_con_pre");
    }

    // When previous() is false there is no earlier candidate, and the click only reports.
    // Otherwise the state is cleared and the pager index follows the navigator position minus one.
    if (activity.navigator.previous()) {
      activity.navigator.clearState();
      activity.pager.setCurrentItem(activity.navigator.getPosition() - 1);
    }
  }
}
