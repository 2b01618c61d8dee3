/*
 * Callback object passed to controlService.a on connect and to unregisterControlCallback on close;
 * asBinder returns null.
 */
package com.b.irblaster;

import android.os.IBinder;

class EmptyControlCallback implements com.elvora.control.g {
    final IRBlaster blaster;

    EmptyControlCallback(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public IBinder asBinder() {
        return null;
    }
}
