/*
 * Handles messages that CIRControl posts to the main looper. For what == 2, it logs the UUID
 * stored under "RID". Every other message goes to the default Handler.
 */
package com.hzy.tvmao.ir.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hzy.tvmao.utils.AppLogger;

import java.util.UUID;

class HtcHandler extends Handler {
    final HtcIrDriver owner;

    HtcHandler(HtcIrDriver owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        int event = msg.what;
        switch (event) {
            // 红外发射完成
            case 2:
                Bundle data = msg.getData();
                // Assumes "RID" holds a UUID. A missing key logs null, and any other type throws
                // ClassCastException on the main thread.
                UUID rid = (UUID) data.getSerializable("RID");
                AppLogger.info("Send IR Returned UUID: " + rid);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
