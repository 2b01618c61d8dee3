/*
 * Closes the air-conditioner test screen when its close button is clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * 关闭
 */
class CloseAcClickListener implements View.OnClickListener {

  final TestACIRActivity activity;

  CloseAcClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
