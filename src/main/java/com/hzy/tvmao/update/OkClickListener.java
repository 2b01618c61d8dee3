/*
 * Confirms the upgrade: records an analytics event, switches the flipper to the progress page and
 * starts the download thread.
 */
package com.hzy.tvmao.update;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class OkClickListener implements android.view.View.OnClickListener {
    final AppUpgradeActivity activity;

    OkClickListener(AppUpgradeActivity paramAppUpgradeActivity) {
        activity = paramAppUpgradeActivity;
    }

    @Override
    public void onClick(View paramView) {
        Analytics.reportSimpleEvent(StatKeys.appUpdate);
        activity.flipper.setDisplayedChild(1);
        activity.startDownload();
    }
}
