package com.hzy.tvmao.view.fragment;

import android.view.View;

/**
 * The retry button of the AC upgrade view: asks for the remote's data again.
 */
class UpgradeRetryListener implements View.OnClickListener {
    final RemoteAcFragment fragment;

    UpgradeRetryListener(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startUpgrade(fragment.upgradeIndex);
    }
}
