/*
 * Reacts to an async load for ChooseBoxBrokenKeyActivity by choosing the power label's top
 * drawable and, when the primary panel has IR data, rebuilding the menu with buildMenuItems(true).
 */
package com.hzy.tvmao.view.activity.badkey;

import android.text.TextUtils;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.seldeno.atiy.R;

class BoxPowerLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseBoxBrokenKeyActivity activity;

    BoxPowerLoadCallback(ChooseBoxBrokenKeyActivity p) {
        this.activity = p;
    }

    // Picks the power icon depending on whether the primary panel has key data.
    @Override
    public void onResult(ResponseBean response) {
        // The key map is looked up by the position prefix plus "4"; a missing entry or a key other
        // than BINDPOWER leaves the icon unchanged.
        CustomRemoteKey powerRecord = (CustomRemoteKey) this.activity.keyMap.get(RemoteKeyUtils.positionPrefix + "4");
        // A null panel and a panel with no IR data share this early return, so the menu is not
        // rebuilt in either case.
        if (this.activity.primaryPannel == null || this.activity.primaryPannel.getIrData() == null) {
            if (powerRecord != null && TextUtils.equals(powerRecord.getRemoteKey(), "BINDPOWER")) {
                this.activity.powerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.remote_common_power_3, 0, 0);
            }
            return;
        }
        if (powerRecord != null && TextUtils.equals(powerRecord.getRemoteKey(), "BINDPOWER")) {
            this.activity.powerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.remote_common_power_2, 0, 0);
        }
        this.activity.buildMenuItems(true);
    }
}
