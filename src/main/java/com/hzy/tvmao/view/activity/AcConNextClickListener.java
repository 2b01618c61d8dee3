/*
 * Handles the "next" button on the air-conditioner test screen. Rapid repeat clicks are ignored,
 * and the click is reported as a negative device state. If the navigator can move forward, the
 * pager goes to the next candidate. Otherwise the feedback screen opens.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;

/**
 * 下一个
 */
class AcConNextClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcConNextClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // isFastClickOne is shared with AcIrUselessClickListener, and a click that it flags does
    // nothing at all, including no reporting.
    if (activity.isFastClickOne()) {
      return;
    }
    Analytics.reportDeviceState(5, false);
    // operation is the receiver here, so operation must be non-null when this runs.
    if (activity.operation.equals(TestACIRActivity.ACTION_REMOTE_ADD)) {
      ReportManager.getInstance().reportUserAction("ac_con_next");
    }
    // next() returns false once there is no further candidate. The state is cleared before the
    // page changes, and the pager index is the navigator position minus one: position 4 shows page
    // 3.
    if (activity.navigator.next()) {
      activity.navigator.clearState();
      activity.pager.setCurrentItem(activity.navigator.getPosition() - 1);
    } else {
      // The feedback screen is started with type 5, matching the device code reported above.
      Bundle bundle = new Bundle();
      bundle.putInt("type", 5);
      AppManager.getInstance().startActivityWithBundle(activity, IRFeedbackActivity.class, bundle);
    }
  }
}
