package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.UserActionReporter;
import com.hzy.tvmao.utils.TestStatUtils;

/**
 * 上一个
 */
class AcConPrevClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcConPrevClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // Ignored while retrying.
    if (activity.isRetrying()) {
      return;
    }
    TestStatUtils.modeActivity(5);
    if (activity.mode.equals(TestACIRActivity.MODE_PRIMARY)) {
      UserActionReporter.getInstance().reportUserAction("ac_con_pre");
    }

    // Steps back only when a previous candidate exists; the pager shows the session's last index.
    if (activity.session.hasPrevious()) {
      activity.clearStepState();
      activity.viewPager.setCurrentItem(activity.session.getCount() - 1);
    }
  }
}
