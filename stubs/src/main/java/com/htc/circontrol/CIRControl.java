package com.htc.circontrol;

import android.content.Context;
import android.os.Handler;

import com.htc.htcircontrol.HtcIrData;

/**
 * A stand-in for the HTC CIR control SDK class, which the project can't have. It reports that no
 * such device is here: the constructor fails as it does on a phone without the SDK, so the driver
 * choice moves on.
 */
public class CIRControl {

    public CIRControl(Context context, Handler handler) {
        throw new NoClassDefFoundError("com.htc.circontrol.CIRControl: no HTC IR device here");
    }

    public boolean isStarted() {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }

    public void transmitIRCmd(HtcIrData data, boolean dropRepeated) {
        throw new UnsupportedOperationException("no HTC IR device here");
    }
}
