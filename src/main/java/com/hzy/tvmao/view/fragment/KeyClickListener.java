/*
 * Click listener for one extension-grid key: records the key's fkey through the adapter's fragment
 * and counts an expand-key press in analytics.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class KeyClickListener implements View.OnClickListener {

    final BoxIrRemoteFragment.KeyAdapter adapter;
    final IrData.IrKey key;

    KeyClickListener(BoxIrRemoteFragment.KeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.recordRemoteKey(key.fkey);
        Analytics.reportDeviceTypeValue(3, Analytics.expandKeyLabel);
    }

}
