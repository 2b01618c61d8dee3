/*
 * Ties one IR key to a view in the TV key adapter. A click passes that key to testKey on the
 * adapter's activity.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.seldeno.app.data.IrData;

class TvKeyClickListener implements View.OnClickListener {
    final ChooseTvBrokenKeyActivity.TvKeyAdapter listener;
    final IrData.IrKey key;

    TvKeyClickListener(ChooseTvBrokenKeyActivity.TvKeyAdapter listener, IrData.IrKey key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        listener.activity.testKey(key);
    }
}
