/*
 * Same pattern as the not-found help button, but called from PannelUseHelpActivity and passing 2
 * to ActivityLauncher.launch.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ActivityLauncher;

final class PannelHelpClickListener implements View.OnClickListener {
    final PannelUseHelpActivity activity;

    PannelHelpClickListener(PannelUseHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.launch(activity, 2);
    }
}
