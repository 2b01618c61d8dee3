package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.UserActionReporter;
import com.hzy.tvmao.utils.TestStatUtils;

/**
 * 是
 */
class AcIrUsefulClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcIrUsefulClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  /**
   * A useful answer submits the result in primary mode and moves to the next step in secondary
   * mode; any other mode only records the stat.
   */
  @Override public void onClick(View view) {
    TestStatUtils.useful(5);
    if (TestACIRActivity.MODE_PRIMARY.equals(activity.mode)) {
      UserActionReporter.getInstance().reportUserAction("ac_ir_useful");
      activity.submitResult();
    } else if (TestACIRActivity.MODE_SECONDARY.equals(activity.mode)) {
      activity.nextStep();
    }
  }
}
