/*
 * Receives the result of an upgrade check started from the about screen's update click. It closes
 * the progress dialog if it is still showing, then either shows the new-version hint, or hides it
 * and shows the up-to-date toast view.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.update.UpgradeManager;

/**
 * com.hzy.tvmao.view.activity.AboutUpdateClickListener
 */
class UpdateCheckCallback implements UpgradeManager.UpgradeCallback {
    final AboutUpdateClickListener owner;

    UpdateCheckCallback(AboutUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean hasUpgrade) {
        if (owner.activity.progressDialog.isShowing())
            owner.activity.progressDialog.dismiss();

        // 有新版本时显示提示标记, 否则隐藏标记并提示已是最新版本
        if (hasUpgrade) {
            owner.activity.newVersionHint.setVisibility(View.VISIBLE);
        } else {
            owner.activity.newVersionHint.setVisibility(View.INVISIBLE);
            owner.activity.showToastView();
        }
    }

    @Override
    public void onError() {
        // On error only the dialog closes; the hint keeps its current state and no message is
        // shown.
        if (owner.activity.progressDialog.isShowing())
            owner.activity.progressDialog.dismiss();
    }
}
