/*
 * Closes the stills viewer when its close button is clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * 关闭剧照界面监听
 */
class CloseStillsListener implements View.OnClickListener {

  final StillsActivity activity;

  CloseStillsListener(StillsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
