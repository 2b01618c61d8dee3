/*
 * Handles the "no" answer on the air-conditioner test screen. It behaves the same as
 * AcConNextClickListener but reports the user action "ac_ir_useless". The answer moves on to the
 * next candidate, or opens feedback when no candidates remain.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;

/**
 * 无用
 */
class AcIrUselessClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcIrUselessClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // This shares isFastClickOne with the next button. A throttled click returns before any
    // reporting.
    if (activity.isFastClickOne()) {
      return;
    }
    Analytics.reportDeviceState(5, false);
    if (activity.operation.equals(TestACIRActivity.ACTION_REMOTE_ADD)) {
      ReportManager.getInstance().reportUserAction("ac_ir_useless");
    }
    // Running out of candidates (next() false) leads to IRFeedbackActivity with type 5. Otherwise
    // the pager shows the navigator position minus one.
    if (activity.navigator.next()) {
      activity.navigator.clearState();
      activity.pager.setCurrentItem(activity.navigator.getPosition() - 1);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 5);
      AppManager.getInstance().startActivityWithBundle(activity, IRFeedbackActivity.class, bundle);
    }
  }
}
