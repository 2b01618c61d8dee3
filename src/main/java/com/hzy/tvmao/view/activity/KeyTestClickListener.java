/*
 * Test button for one learned key. It passes the activity's irData.fre and this key's pulse to
 * IrSender.send, so every key in the list is sent with the same irData.fre value.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrSender;
import com.seldeno.app.data.IrData;

final class KeyTestClickListener implements View.OnClickListener {
    final LearnIRActivity.KeyListAdapter adapter;
    final IrData.IrKey key;

    KeyTestClickListener(LearnIRActivity.KeyListAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        IrSender.getInstance().send(adapter.activity.irData.fre, key.pulse);
    }
}
