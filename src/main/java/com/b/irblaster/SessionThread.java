/*
 * Background thread that waits for both services to be ready and then calls onReady, at most once
 * per thread. Every 50 ms, for up to 10 seconds, it polls four flags, set by SetupConnection,
 * ControlConnection, SetupStatusCallback and its own stop probe. If they never all hold, or any
 * exception occurs, it ends without calling onReady.
 */
package com.b.irblaster;

import android.content.pm.PackageManager;
import android.util.Log;

class SessionThread extends Thread {
    final IRBlaster blaster;

    SessionThread(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public void run() {
    	boolean sdkInstalled = true;
        long startTime = System.currentTimeMillis();

        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES; only whether the lookup succeeds matters.
            this.blaster.context.getPackageManager().getPackageInfo(IRBlaster.getSdkPackage(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            sdkInstalled = false;
        }

        if (sdkInstalled) {
            try {
                this.blaster.registerLearnCallback();

                // Wait up to 10 seconds for both services to become ready
                while(System.currentTimeMillis() - startTime < 10000L) {
                    if (IRBlaster.debugLog) {
                        Log.d("IRBlaster", "Setup service ready [" + this.blaster.SetupReady + "] and connected [" + this.blaster.setupBound + "].");
                        Log.d("IRBlaster", "Control service connected [" + this.blaster.controlBound + "] and initialized [" + this.blaster.initialized + "].");
                    }

                    // stop doubles as a readiness probe: a mapped 0 from the control service marks
                    // the blaster initialized.
                    if (this.blaster.stop() == 0) {
                        this.blaster.initialized = true;
                    }

                    if (this.blaster.setupBound && this.blaster.controlBound && this.blaster.SetupReady && this.blaster.initialized) {
                        this.blaster.callback.onReady();
                        break;
                    }

                    Thread.sleep(50L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (IRBlaster.debugLog) {
            Log.e("IRBlaster", "No IR blaster SDK found.");
        }

    }
}
