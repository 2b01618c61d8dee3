package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.UserActionReporter;
import com.hzy.tvmao.utils.TestStatUtils;

/**
 * 保存
 */
class AcConSaveClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcConSaveClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  /**
   * Saving behaves like a useful answer: submit in primary mode, next step in secondary mode.
   */
  @Override public void onClick(View view) {
    TestStatUtils.useful(5);
    if (TestACIRActivity.MODE_PRIMARY.equals(activity.mode)) {
      UserActionReporter.getInstance().reportUserAction("ac_con_save");
      activity.submitResult();
    } else if (TestACIRActivity.MODE_SECONDARY.equals(activity.mode)) {
      activity.nextStep();
    }
  }
}
