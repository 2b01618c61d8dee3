/*
 * Sends through the platform ConsumerIrManager after converting each microsecond duration into a
 * count of carrier cycles. The constructor throws NoClassDefFoundError when the service or emitter
 * is missing. connect and disconnect do nothing.
 */
package com.hzy.tvmao.ir.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;

/** KitkatPulseIrDriver 以脉冲个数发射 */

public class KitkatPulseIrDriver implements IrDevice2 {
    public static String vendorName = "KitkatIR_Pulse";

    /**
     * Public and not final, hence the null check before each send.
     */
    public ConsumerIrManager irManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public KitkatPulseIrDriver() {
        irManager = (ConsumerIrManager) TmApp.getInstance().getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager == null || !irManager.hasIrEmitter()) {
            throw new NoClassDefFoundError();
        }
    }

    /**
     * 发射红外
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void sendIr(int frequency, int[] code) {
        if (irManager != null) {

            // Converts microseconds to carrier cycles in a copy of the caller's array:
            // 9000 us at 38000 Hz is 9000 / (1e6 / 38000) = 342.
            code = Arrays.copyOf(code, code.length);
            // A frequency of 0 makes the divisor infinite, so every entry becomes 0 before
            // transmit.
            for (int j = 0; j < code.length; j++)
                code[j] = (int) (((float) code[j]) / (1000000f / (float) frequency));

            // 红外发射
            AppLogger.info("sending IR pulse: " + frequency + "======== Code: " + Arrays.toString(code));

            // Receives the converted copy, so the caller's microsecond array is left untouched.
            // The log above shows cycle counts, not microseconds.
            irManager.transmit(frequency, code);
        }

    }

    /**
     * 连接服务
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void connect() {

    }

    /**
     * 断开服务
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void disconnect() {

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
