/*
 * Sends infrared through the CIRControl library. connect and disconnect act only when the started
 * state differs, so a second call in a row does nothing. sendIr converts each microsecond duration
 * into carrier cycles before handing the pattern to transmitIRCmd. Replies are delivered to
 * HtcHandler on the main looper.
 */
package com.hzy.tvmao.ir.device;

import android.os.Handler;
import android.os.Looper;

import com.htc.circontrol.CIRControl;
import com.htc.htcircontrol.HtcIrData;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;

public class HtcIrDriver implements IrDevice2 {
    public static String vendorName = "HTCIR";

    final Handler handler = new HtcHandler(this, Looper.getMainLooper());
    /**
     * Field initializers run in order, so handler is built before being passed here. Building the
     * driver therefore also builds the control.
     */
    private final CIRControl control = new CIRControl(TmApp.getInstance(), handler);

    /**
     * 连接服务
     */
    @Override
    public void connect() {
        if (!control.isStarted()) {
            control.start();
        }
    }

    /**
     * 断开服务
     */
    @Override
    public void disconnect() {
        if (control.isStarted()) {
            control.stop();
        }
    }

    /**
     * 发射红外
     */
    @Override
    public void sendIr(int frequency, int[] code) {

        // Carrier period in microseconds: 1000000 / 38000 is about 26.3, so 9000 us becomes
        // (int)(9000 / 26.3) = 342 cycles. A frequency of 0 makes the period infinite, and every
        // entry becomes 0.
        float multiplier = ((float) 1000000f) / frequency;

        // 红外发射的数据
        int[] newcode = new int[code.length];
        for (int i = 0; i < code.length; i++) {
            int pulse = (int) (((float) code[i]) / multiplier);
            newcode[i] = pulse;
        }
        try {
            // Logs the caller's microsecond values, not the converted newcode.
            AppLogger.info("sending IR frequency: " + frequency + "======== Code: " + Arrays.toString(code));
            HtcIrData hf = new HtcIrData(1, frequency, newcode);
            control.transmitIRCmd(hf, false);

        } catch (IllegalArgumentException e) {
            AppLogger.error("send ir error," + e);
        }
    }

    /**
     * 获取红外设备的名称
     *
     * @return name
     */
    @Override
    public String getName() {
        return vendorName;
    }


}
