/*
 * Click handler for one key in the drawer's extension grid. It sends the key's fkey through the
 * fragment's recordRemoteKey, then reports the key press and an extension-key value to Analytics.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class ExtKeyClickListener implements View.OnClickListener {
    final RemoteProjectorFragment.KeyAdapter adapter;
    final IrData.IrKey key;

    ExtKeyClickListener( RemoteProjectorFragment.KeyAdapter adapter, IrData.IrKey key ) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick( View v ) {
        // The fragment is reached through the adapter, so one listener per grid cell needs no
        // fragment field of its own.
        adapter.getFragment().recordRemoteKey(key.fkey);
        Analytics.reportDeviceKeyEvent(adapter.getFragment().getActivity(), StatKeys.remoteKey, key.fkey);
        Analytics.reportDeviceTypeValue(6, Analytics.expandKeyLabel);
    }
}
