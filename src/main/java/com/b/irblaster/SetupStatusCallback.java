/*
 * One-shot handler for the setup service's status notification. It reports non-zero mapped
 * statuses to the client, activates the blaster, marks setup ready, unregisters itself and starts
 * a SessionThread.
 */
package com.b.irblaster;

import android.os.RemoteException;
import android.util.Log;

class SetupStatusCallback extends com.elvora.control.l.a_2 {
    final IRBlaster blaster;

    SetupStatusCallback(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public void a(int statusCode) {
        try {
            if (IRBlaster.debugLog) {
                Log.d("IRBlaster", "QS SDK Services callback: StatusCode = " + statusCode);
            }

            int mappedStatus = StatusCodeMapper.mapStatus(statusCode);
            // A mapped 0 is not reported; reporting is also skipped once close has cleared the
            // callback.
            if (this.blaster.callback != null && mappedStatus != 0) {
                this.blaster.callback.onStatusChanged(mappedStatus);
            }

            boolean activated = this.blaster.activateBlaster();
            this.blaster.lastStatus = this.blaster.getSetupStatus();
            if (IRBlaster.debugLog) {
                Log.d("IRBlaster", "Activate quicksetservices " + activated + " : " + this.blaster.lastStatus);
            }

            // Set whether or not activation succeeded; lastStatus here holds the unmapped setup
            // status.
            this.blaster.SetupReady = true;
            if (IRBlaster.debugLog) {
                Log.d("IRBlaster", "Unregistering ISetupReadyCallback...");
            }

            // If this unregister call throws, startSessionThread is skipped even though SetupReady
            // is already true.
            this.blaster.setupService.b(this.blaster.SetupStatusCallback);
            if (IRBlaster.debugLog) {
                Log.d("IRBlaster", "HW ready callback unregistered.");
            }

            this.blaster.startSessionThread();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}
