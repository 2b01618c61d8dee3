/*
 * Handles binding of the setup service. On connect it stores the wrapped binder, fetches a session
 * ID and status, and registers SetupStatusCallback, whose first call later sets SetupReady. On
 * disconnect it clears the three setup fields without rebinding.
 */
package com.b.irblaster;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class SetupConnection implements ServiceConnection {
    final IRBlaster blaster;

    SetupConnection(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public void onServiceDisconnected(ComponentName name) {
        if (IRBlaster.debugLog) {
            Log.d("IRBlaster", "ISetup disconnected.");
        }

        this.blaster.setupBound = false;
        this.blaster.SetupReady = false;
        this.blaster.setupService = null;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (IRBlaster.debugLog) {
            Log.d("IRBlaster", "Connect setup service...");
        }

        try {
            // setupService and setupBound must be set first: getSessionId and getSetupStatus go
            // through hasValidSession, which reconnects and returns false when setupService is
            // null.
            this.blaster.setupService = new com.elvora.control.k(binder);
            this.blaster.setupBound = true;
            this.blaster.sessionId = this.blaster.getSessionId();
            this.blaster.lastStatus = this.blaster.getSetupStatus();
            if (IRBlaster.debugLog) {
                Log.i("IRBlaster", "Setup service session ID obtained [" + this.blaster.sessionId + "].");
            }

            // Any earlier failure, such as hasValidSession throwing, is only logged and leaves
            // this callback unregistered.
            this.blaster.setupService.a(this.blaster.SetupStatusCallback);
            if (IRBlaster.debugLog) {
                Log.d("IRBlaster", "HW ready callback registered.");
            }
        } catch (Exception e) {
            if (IRBlaster.debugLog) {
                Log.d("IRBlaster", e.toString());
            }
        }

    }
}
