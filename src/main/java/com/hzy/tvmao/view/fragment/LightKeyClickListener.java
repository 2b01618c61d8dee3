/*
 * Handles a tap on one extra key in the light fragment's drawer grid. It records the key's fkey
 * through the owning fragment, then reports the key event and an expanded-key analytics value
 * under code 10.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData.IrKey;

class LightKeyClickListener implements View.OnClickListener {

    LightKeyClickListener(LightRemoteFragment.LightKeyAdapter lightKeyAdapter, IrKey irKey) {
        this.adapter = lightKeyAdapter;
        this.key = irKey;
    }

    final LightRemoteFragment.LightKeyAdapter adapter;
    final IrKey key;

    @Override
    public void onClick(View v) {
        adapter.getFragment().recordRemoteKey(key.fkey);
        Analytics.reportDeviceKeyEvent(adapter.getFragment().getActivity(), StatKeys.remoteKey, key.fkey);
        Analytics.reportDeviceTypeValue(10, Analytics.expandKeyLabel);
    }
}
