/*
 * Reacts to binding of the control service. On connect it wraps the binder in controlService, sets
 * controlBound and registers the blaster's EmptyControlCallback. On disconnect it asks the blaster
 * to reconnect, then clears both fields.
 */
package com.b.irblaster;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

class ControlConnection implements ServiceConnection {
    final IRBlaster blaster;

    ControlConnection(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public void onServiceDisconnected(ComponentName name) {
        // This runs before the fields are cleared. reconnect also starts a new SessionThread,
        // which waits for both services again.
        this.blaster.reconnect();
        if (IRBlaster.debugLog) {
            Log.d("IRBlaster", "IControl disconnected");
        }

        this.blaster.controlService = null;
        this.blaster.controlBound = false;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (IRBlaster.debugLog) {
            Log.d("IRBlaster", "IControl Connected");
        }

        this.blaster.controlService = new com.elvora.control.f(binder);
        this.blaster.controlBound = true;

        try {
        	this.blaster.controlService.a(this.blaster.EmptyControlCallback);
        } catch (RemoteException e) {
        	
            Log.e("IRBlaster", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

    }
}
