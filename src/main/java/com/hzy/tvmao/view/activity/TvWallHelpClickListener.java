/*
 * Click handler on the TV wall help screen that calls ActivityLauncher.launch with the code 3.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ActivityLauncher;

class TvWallHelpClickListener implements View.OnClickListener {

  final TVWallHelpActivity activity;

  TvWallHelpClickListener(TVWallHelpActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    ActivityLauncher.launch(activity, 3);
  }
}
