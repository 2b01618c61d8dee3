/*
 * Records a press on one extra key of a DrawerRemoteFragment, reaching the fragment through the
 * adapter. It then reports the key to analytics as an expand key with type value 7. The key is
 * fixed when the listener is built.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class RemoterKeyClickListener implements View.OnClickListener {

    final DrawerRemoteFragment.ExtKeyAdapter adapter;

    final IrData.IrKey key;

    RemoterKeyClickListener(DrawerRemoteFragment.ExtKeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View paramView) {
        this.adapter.fragment.recordRemoteKey(this.key.fkey);

        Analytics.reportDeviceKeyEvent(this.adapter.fragment.getActivity(), StatKeys.remoteKey,
                this.key.fkey);
        Analytics.reportDeviceTypeValue(7, Analytics.expandKeyLabel);
    }
}
