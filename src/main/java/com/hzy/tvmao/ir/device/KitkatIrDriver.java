/*
 * Passes patterns unchanged to the platform ConsumerIrManager, whose transmit reads them as
 * alternating on and off durations in microseconds. Construction throws NoClassDefFoundError when
 * there is no IR service or no emitter. connect and disconnect are empty.
 */
package com.hzy.tvmao.ir.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;

/** KitkatIrDriver */

public class KitkatIrDriver implements IrDevice2 {
    public static String vendorName = "KitkatIR";

    public ConsumerIrManager irManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public KitkatIrDriver() {
        // getSystemService returns null when the device offers no consumer IR service, and the
        // check below turns that into a construction failure.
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
            // 红外发射
            AppLogger.info("sending IR frequency: " + frequency + "======== Code: " + Arrays.toString(code));

            // Receives the caller's array directly, with no copy or conversion, unlike the halving
            // and pulse drivers.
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
