/*
 * Click handler on the about screen. It shows the activity's progress dialog and then asks
 * UpgradeManager to check for an upgrade, with the outcome delivered to UpdateCheckCallback.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.update.UpgradeManager;

class AboutUpdateClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutUpdateClickListener(AboutActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.show();
        UpgradeManager.getInstance().checkUpgrade(activity, new UpdateCheckCallback(this));
    }
}
