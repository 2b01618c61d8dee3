package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.control.UserActionReporter;
import com.hzy.tvmao.utils.TestStatUtils;
import com.hzy.tvmao.utils.manager.AppManager;

/**
 * 下一个
 */
class AcConNextClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcConNextClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  /**
   * Ignored while loading; when no candidates remain, the IR feedback screen opens with type 5.
   */
  @Override public void onClick(View view) {
    if (activity.isLoading()) {
      return;
    }
    TestStatUtils.useless(5);
    if (activity.mode.equals(TestACIRActivity.MODE_PRIMARY)) {
      UserActionReporter.getInstance().reportUserAction("ac_con_next");
    }
    if (activity.session.hasMore()) {
      activity.clearStepState();
      activity.viewPager.setCurrentItem(activity.session.getCount() - 1);
    } else {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 5);
      AppManager.getInstance().startActivityWithBundle(activity, IRFeedbackActivity.class, bundle);
    }
  }
}
