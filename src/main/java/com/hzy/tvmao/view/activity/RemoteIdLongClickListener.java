/*
 * Shows the id of the remote currently under test as a short toast when the view is long-pressed.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

/**
 * 长按显示 remote id
 */
class RemoteIdLongClickListener implements View.OnLongClickListener {

  final TestACIRActivity activity;

  RemoteIdLongClickListener(TestACIRActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onLongClick(View v) {
    DialogUtils.showShortToast("the remoteId is " + activity.navigator.getCurrentItemId());
    // Returning true marks the long press as consumed, so Android does not also fire a normal
    // click for it.
    return true;
  }
}
