/*
 * Routes the prompt's cancel button to exitOrFinish, so forced and optional upgrades are declined
 * differently.
 */
package com.hzy.tvmao.update;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final AppUpgradeActivity activity;

    CancelClickListener(AppUpgradeActivity paramAppUpgradeActivity) {
        activity = paramAppUpgradeActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.exitOrFinish();
    }
}
