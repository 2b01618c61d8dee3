/*
 * Handles a tap on one extra key in the fan fragment's drawer grid. It records the key's fkey
 * through the owning fragment, then reports the key event and an expanded-key analytics value
 * under code 8.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData.IrKey;

class FanKeyClickListener implements View.OnClickListener {

    FanKeyClickListener(FanRemoteFragment.FanKeyAdapter fanKeyAdapter, IrKey irKey) {
        this.adapter = fanKeyAdapter;
        this.key = irKey;
    }

    final FanRemoteFragment.FanKeyAdapter adapter;
    final IrKey key;

    @Override
    public void onClick(View v) {
        adapter.getFragment().recordRemoteKey(key.fkey);
        Analytics.reportDeviceKeyEvent(adapter.getFragment().getActivity(), StatKeys.remoteKey, key.fkey);
        Analytics.reportDeviceTypeValue(8, Analytics.expandKeyLabel);
    }
}
