/*
 * Sends infrared through the platform ConsumerIrManager after halving every duration. The
 * constructor throws NoClassDefFoundError when the service is missing or reports no emitter.
 * connect and disconnect do nothing.
 */
package com.hzy.tvmao.ir.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;

/**
 * KitkatIR_Hornor
 */
public class KitkatHornorIrDriver implements IrDevice2 {
    public static String vendorName = "KitkatIR_Hornor";

    /**
     * Public and not final, so sendIr checks it for null on every call.
     */
    public ConsumerIrManager irManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public KitkatHornorIrDriver() {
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
            // Halves every value in a copy of the caller's array with integer truncation, so 9000
            // becomes 4500 and 561 becomes 280. The log above shows the values before halving.
            code = Arrays.copyOf(code, code.length);
            for (int j = 0; j < code.length; j++)
                code[j] = code[j] / 2;
            // ConsumerIrManager.transmit takes the carrier frequency in hertz and alternating on
            // and off durations in microseconds. The device therefore receives half of each
            // requested time, and the caller's array keeps its original values.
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
