/*
 * Drives an ET4003 chip through the static RemoteCore API. It only sends; learning is not
 * supported, so both learning methods report false, and connect and disconnect do nothing.
 */
package com.hzy.tvmao.ir.device;

import com.etek.ircore.RemoteCore;
import com.hzy.tvmao.utils.AppLogger;

public class Et4003IrDevice implements IrDevice2, IrModel {
    public static String deviceName = "ET4003";

    public Et4003IrDevice() {
        // A result of zero or less rejects this device by throwing NoClassDefFoundError, and only
        // a positive result accepts it.
        if (RemoteCore.IRinit() > 0) {
            AppLogger.debug("ET4003 init success ");
        } else
            throw new NoClassDefFoundError();
    }

    @Override
    public void sendIr(int frequency, int[] pattern) {

        RemoteCore.sendIR(frequency, pattern);
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public String getName() {
        return deviceName;
    }

    @Override
    public boolean startLearning(LearnCallback callback) {

        return false;
    }

    @Override
    public boolean stopLearning() {
        return false;
    }

}
