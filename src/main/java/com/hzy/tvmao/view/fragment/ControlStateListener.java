/*
 * Runs once the default (sub) panel has been saved, and sets the icon of the power key at slot 5.
 * A missing sub panel, or one without IR data, gets one icon; a sub panel with IR data gets
 * another, and the pop menu is then rebuilt with the unbind entry.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.seldeno.atiy.R;

class ControlStateListener implements AsyncLoader.ResultCallback {

    final RemoteStbFragment fragment;

    ControlStateListener(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseBean responseBean) {

        if (fragment.subPannel == null || fragment.subPannel.getIrData() == null) {
            CustomRemoteKey codeRecord = fragment.keyMapping
                    .lookup(RemoteKeyUtils.positionPrefix + "5");
            // The icon changes only when slot 5 is mapped to BINDPOWER, the key that onClick sends
            // to the sub panel.
            if (codeRecord != null
                    && TextUtils.equals(codeRecord.getRemoteKey(),
                    "BINDPOWER")) {
                fragment.powerKey.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.remote_common_power_3, 0, 0);
            }

        } else {
            CustomRemoteKey codeRecord = fragment.keyMapping
                    .lookup(RemoteKeyUtils.positionPrefix + "5");
            if (codeRecord != null
                    && TextUtils.equals(codeRecord.getRemoteKey(),
                    "BINDPOWER")) {
                fragment.powerKey.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.remote_common_power_2, 0, 0);
            }

            // Passing true adds the unbind entry, because there is now a linked sub panel that can
            // be unlinked.
            fragment.buildPopMenu(true);
        }
    }

}
