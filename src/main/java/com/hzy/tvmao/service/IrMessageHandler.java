/*
 * Handles messages from the socket server on the handler's thread: code 16 carries a key index
 * that is sent from the current infrared panel and echoed in a short toast.
 */
package com.hzy.tvmao.service;

import android.os.Handler;
import android.os.Message;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.utils.ui.DialogUtils;

class IrMessageHandler extends Handler {
    final IRSendService service;

    IrMessageHandler(IRSendService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 16: {
                // The obj must be an Integer; SocketServerTask sets what to 0x10, which is 16.
                int keyIndex = (Integer) message.obj;
                IrDeviceManager.getInstance().getCurrentPannel().send(keyIndex);
                DialogUtils.showShortToast("sending " + keyIndex);
                break;
            }
            default:
                break;
        }
    }
}
