/*
 * Exit button on the start permission prompt. It finishes the start activity and then ends the
 * whole process.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * 退出应用按钮监听
 */
class ExitAppClickListener implements View.OnClickListener {

  final StartPermissionCallback callback;

  ExitAppClickListener(StartPermissionCallback callback) {
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    callback.activity.finish();
    // System.exit(0) terminates the process, so nothing after this click runs.
    System.exit(0);
  }
}
