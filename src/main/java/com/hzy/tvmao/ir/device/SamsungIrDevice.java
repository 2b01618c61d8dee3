/*
 * Sends IR through the "irda" system service by calling its write_irsend(String) method via
 * reflection. The constructor rejects the device with NoClassDefFoundError when there is no such
 * service, and throws NoSuchMethodException when the method is missing. sendIr builds one
 * comma-separated string: the frequency first, then each pulse in carrier cycles. Any failure
 * during the call is logged rather than thrown.
 */
package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.lang.reflect.Method;

public class SamsungIrDevice implements IrDevice2 {
    public static String deviceName = "SamsungIR";
    private Object irService = null;
    /**
     * Looked up once in the constructor and reused for every send.
     */
    private Method writeMethod = null;

    public SamsungIrDevice() throws NoSuchMethodException {
        irService = TmApp.getContext().getSystemService("irda");
        if (irService == null)
            throw new NoClassDefFoundError();

        if (irService != null)
            writeMethod = irService.getClass().getMethod("write_irsend",
                    String.class);
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void sendIr(int frequency, int[] pattern) {

        // pulse lengths are converted from microseconds to carrier cycles
        double T = 1000000.0 / (double) frequency;
        StringBuilder rawIr = new StringBuilder(128);

        rawIr.append(frequency).append(",");

        // At 38000 Hz, T is about 26.316 µs, so a 560 µs pulse becomes (int)21.28 = 21. The string
        // then reads "38000,21,", and each value ends with a comma.
        for (int dly : pattern)
            rawIr.append((int) (dly / T)).append(',');

        try {

            AppLogger.info("sending IR :" + rawIr.toString());
            writeMethod.invoke(irService, rawIr.toString());
        } catch (Exception e) {
            AppLogger.info("SamsungIR" + e.toString());
        }
    }

    @Override
    public String getName() {
        return deviceName;
    }

}
