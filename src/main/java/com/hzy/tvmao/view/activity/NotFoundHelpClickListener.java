/*
 * Help screen button that calls ActivityLauncher.launch with NotFoundCodeHelpActivity as the
 * context and the value 1.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ActivityLauncher;

final class NotFoundHelpClickListener implements View.OnClickListener {
    final NotFoundCodeHelpActivity activity;

    NotFoundHelpClickListener(NotFoundCodeHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.launch(activity, 1);
    }
}
