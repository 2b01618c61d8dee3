/*
 * Runs after the default sub-panel is saved. It checks whether the power slot holds the BINDPOWER
 * key and, if so, picks one power icon when the sub-panel has IR data and another when it does
 * not. When IR data exists it also rebuilds the menu with the disconnect entry.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.seldeno.atiy.R;

class PowerStateCallback implements AsyncLoader.ResultCallback {

    final BoxIrRemoteFragment owner;

    PowerStateCallback(BoxIrRemoteFragment f) {
        owner = f;
    }

    @Override
    public void onResult(ResponseBean response) {
        // tagMap stays null until onAction has run with a current device, so the lookup is skipped
        // then; slot 4 is the power button's tag.
        CustomRemoteKey record = owner.tagMap == null ? null : owner.tagMap.lookup(RemoteKeyUtils.positionPrefix + 4);
        if (owner.subPannel != null && owner.subPannel.getIrData() != null) {
            if (record != null && TextUtils.equals(record.getRemoteKey(), "BINDPOWER")) {
                owner.powerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.remote_common_power_2, 0, 0);
            }
            owner.showPopMenu(true);
        } else {
            if (record != null && TextUtils.equals(record.getRemoteKey(), "BINDPOWER")) {
                owner.powerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.remote_common_power_3, 0, 0);
            }
        }
    }

}
