/*
 * Handles a tap on one IR key button. The key's fkey is first passed to the owning fragment's
 * recordRemoteKey; then one analytics event carrying that fkey and one fixed device-type value are
 * reported.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class DeviceKeyClickListener implements View.OnClickListener {

    final RemoteStbFragment.KeyButtonAdapter adapter;

    final IrData.IrKey key;

    DeviceKeyClickListener(RemoteStbFragment.KeyButtonAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.recordRemoteKey(key.fkey);

        Analytics.reportDeviceKeyEvent(adapter.fragment.getActivity(), StatKeys.remoteKey, key.fkey);
        Analytics.reportDeviceTypeValue(1,
                Analytics.expandKeyLabel);
    }
}
