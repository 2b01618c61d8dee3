/*
 * Runs on each key timer tick. It passes the first key whose fkey is p_key to handleText, then
 * lowers the remaining count held in countText's tag, clamps it at zero, and cancels the delay
 * timer at zero.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Handler;
import android.os.Message;

import com.seldeno.app.data.IrData;

class PressKeyHandler extends Handler {
    final RecordClickListener owner;

    PressKeyHandler(RecordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        for (IrData.IrKey key : owner.activity.irData.keys) {
            if (key.fkey.equals("p_key")) {
                owner.activity.handleText(key.fkey);
                break;
            }
        }
        // The tag must already hold an Integer, since it is unboxed here.
        int cnt = (Integer) owner.activity.countText.getTag() - 1;
        if (cnt <= 0) {
            cnt = 0;
        }
        owner.activity.countText.setText(cnt + "");
        owner.activity.countText.setTag(cnt);
        if (cnt <= 0) {
            owner.activity.cancelTimer(owner.activity.delayTimer);
        }
    }
}
