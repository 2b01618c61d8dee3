/*
 * Ties one IR key to a view in the SLR key adapter. A click passes that key to testKey on the
 * adapter's activity.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.seldeno.app.data.IrData;

class SlrKeyClickListener implements View.OnClickListener {
    final ChooseSLRBrokenKeyActivity.SLRKeyAdapter listener;
    final IrData.IrKey key;

    SlrKeyClickListener(ChooseSLRBrokenKeyActivity.SLRKeyAdapter listener, IrData.IrKey key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        listener.activity.testKey(key);
    }
}
