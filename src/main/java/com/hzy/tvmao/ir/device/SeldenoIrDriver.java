/*
 * Sends through the platform ConsumerIrManager and learns through a separate system service
 * fetched as "kookongirmanager". Construction throws NoClassDefFoundError if either service is
 * missing or there is no emitter. Each startLearning schedules a new SeldenoLearnTask with its own
 * listener. Results reach that listener on the main thread through notifyResult and
 * SeldenoResultNotifier. The driver keeps no learning state of its own.
 */
package com.hzy.tvmao.ir.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.hardware.KookongIR;
import android.os.Build;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;

/** SeldenoIrDriver 可以学习、发射红外数据 */
public class SeldenoIrDriver implements IrDevice2, IrModel {
    public static String vendorName = "KKIR";

    public ConsumerIrManager irManager;

    public KookongIR seldenoManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SeldenoIrDriver() {
        irManager = (ConsumerIrManager) TmApp.getInstance().getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager == null || !irManager.hasIrEmitter()) {
            throw new NoClassDefFoundError();
        }
        seldenoManager = (KookongIR) TmApp.getInstance().getSystemService("kookongirmanager");
        if (seldenoManager == null) {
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
            // Passes the caller's microsecond values unchanged.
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

    @Override
    public boolean startLearning(final LearnCallback listener) {
        // Always returns true. Success or failure arrives later through the callback, and nothing
        // prevents two tasks from running at once.
        TaskExecutor.runInBackground(new SeldenoLearnTask(this, listener));
        return true;
    }

    @Override
    public boolean stopLearning() {
        // Returns true whatever cancelLearning does to a learnIR call already in progress.
        seldenoManager.cancelLearning();
        return true;
    }

    /**
     * The listener is passed in per call rather than stored, so each task reports to the listener
     * it was started with. A null listener means the result is only logged.
     */
    final void notifyResult(final String msg, final LearnResult result, final LearnCallback listener) {
        AppLogger.debug(msg);
        if (listener != null) {
            TaskExecutor.runOnMainThread(new SeldenoResultNotifier(this, result, listener, msg));
        }
    }

}
