/*
 * Handles a press on one key of the air purifier drawer grid. The key's fkey is recorded through
 * the fragment, reached via the adapter's fragment field, and reported to analytics as an expand
 * key under type value 11. Each listener keeps the key it was built with.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class PurifierKeyClickListener implements View.OnClickListener {

    final AirPurifierRemoteFragment.PurifierKeyAdapter adapter;

    final IrData.IrKey key;

    PurifierKeyClickListener(AirPurifierRemoteFragment.PurifierKeyAdapter adapter, IrData.IrKey
            key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.recordRemoteKey(key.fkey);
        Analytics.reportDeviceKeyEvent(adapter.fragment.getActivity(), StatKeys.remoteKey, key
                .fkey);
        Analytics.reportDeviceTypeValue(11, Analytics.expandKeyLabel);
    }
}
