/*
 * Registered on the setup service by SessionThread and removed in close; b forwards the learn
 * status to callback.onLearnComplete, and a ignores its status.
 */
package com.b.irblaster;

import android.util.Log;

class LearnCallback extends com.elvora.control.h.a_2 {
    final IRBlaster blaster;

    LearnCallback(IRBlaster blaster) {
        this.blaster = blaster;
    }

    public void b(int status) {
        if (IRBlaster.debugLog) {
            Log.d("IRBlaster", "learnIRCompleted  ReadyCallback...");
        }

        this.blaster.callback.onLearnComplete(status);
    }

    public void a(int status) {
    }
}
