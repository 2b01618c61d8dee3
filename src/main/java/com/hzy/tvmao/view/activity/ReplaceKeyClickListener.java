/*
 * Assigns a chosen IR key to the selected remote button. The adapter's selected view carries the
 * button slot as a String tag; the key is saved there through keyPanel and the screen closes.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

final class ReplaceKeyClickListener implements View.OnClickListener {
    final ReplaceRemoteKeyActivity.KeyAdapter adapter;
    final IrData.IrKey key;

    ReplaceKeyClickListener(ReplaceRemoteKeyActivity.KeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // Without a String tag no slot is selected, so the click does nothing.
        if (adapter.selectedView.getTag() instanceof String) {
            if (adapter.activity.device != null) {
                // Reported only when a device is attached to the activity.
                Analytics.reportDeviceOptionEnabled(adapter.activity.device.getRemoteId());
            }
            adapter.activity.keyPanel.saveKey((String) adapter.selectedView.getTag(), key);
            adapter.activity.finish();
        }
    }
}
