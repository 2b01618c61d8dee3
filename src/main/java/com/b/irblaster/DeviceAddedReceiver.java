/*
 * Forwards device-added broadcasts to the registered IRBlasterCallback as a device ID; the
 * receiver is registered by IRBlaster.initialize and unregistered in close.
 */
package com.b.irblaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DeviceAddedReceiver extends BroadcastReceiver {
    final IRBlaster blaster;

    DeviceAddedReceiver(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // -1 is the fallback when the extra is missing, so a real ID of -1 is reported as
            // wrong. A null intent is ignored without logging.
            int deviceId = intent.getIntExtra("openSdkDeviceId", -1);
            if (deviceId != -1) {
                Log.i("IRBlaster", "Broadcast received, added device ID broad = " + deviceId);
                if (this.blaster.callback != null) {
                   this.blaster.callback.onDeviceAdded(deviceId);
                } else {
                    Log.e("IRBlaster", "IRBlasterCallback is not registered.");
                }
            } else {
                Log.e("IRBlaster", "Broadcast received, wrong device ID.");
            }
        }

    }
}
