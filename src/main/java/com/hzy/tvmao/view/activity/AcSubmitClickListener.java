package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.TestStatUtils;

/**
 * 确定
 */
class AcSubmitClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  AcSubmitClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  /**
   * Any mode other than primary goes to the next step.
   */
  @Override public void onClick(View view) {
    TestStatUtils.useful(5);
    if (TestACIRActivity.MODE_PRIMARY.equals(activity.mode)) {
      activity.submitResult();
    } else {
      activity.nextStep();
    }
  }
}
