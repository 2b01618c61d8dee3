/*
 * Handles a click on one key in the remote's extension grid. It records the key's fkey through the
 * owning fragment and then sends two analytics reports.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class RemoteKeyClickListener implements View.OnClickListener {
    final RemoteTvFragment.RemoteKeyAdapter remoteKeyAdapter;
    final IrData.IrKey key;

    RemoteKeyClickListener(RemoteTvFragment.RemoteKeyAdapter remoteKeyAdapter, IrData.IrKey key) {
        this.remoteKeyAdapter = remoteKeyAdapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // The fragment is reached through the adapter's owner field, because the adapter creates
        // this listener inside getView.
        remoteKeyAdapter.owner.recordRemoteKey(key.fkey);
        Analytics.reportDeviceKeyEvent(remoteKeyAdapter.owner.getActivity(), StatKeys.remoteKey, key.fkey);
        // Grid keys always report the expand-key label with type code 2. The fixed buttons in
        // RemoteTvFragment.onClick report number or home labels instead.
        Analytics.reportDeviceTypeValue(2, Analytics.expandKeyLabel);
    }
}
