/*
 * Drives a system IR service, fetched by name, that can both send and learn patterns. connect
 * initialises and powers the device once, tracked by initialized, and disconnect powers it off
 * again. startLearning puts the device into learn mode and runs LearnPoller in the background.
 * stopFlag, learnStartTime, listener and service are shared with that poller. Results come back
 * through notifyResult, which stops learning and posts a LearnResultNotifier to the main thread.
 */
package com.hzy.tvmao.ir.device;

import android.hardware.IrSLearingException;
import android.hardware.IrSelflearning;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/** Lattice 红外遥控器设备，可以学习、发射红外数据 */
public class LatticeIrDriver implements IrDevice2, IrModel {
    public static String vendorName = "GioneeIRF303";

    LearnCallback listener;

    /**
     * true means idle. startLearning clears it, and the poller or stopLearning sets it again. It
     * is atomic because the poller reads it on a background thread.
     */
    final AtomicBoolean stopFlag = new AtomicBoolean(true);
    /**
     * A repeated startLearning during a session resets it, which restarts the poller's 50 s
     * timeout.
     */
    final AtomicLong learnStartTime = new AtomicLong();

    private boolean initialized;
    private final int learnTimeoutMs = 50000;
    private final String serviceName = "LatticeIrService";
    /**
     * One Runnable is reused for every learning session, so its fields carry over between runs.
     */
    private final Runnable learnTask = new LearnPoller(this);

    IrSelflearning service;

    public LatticeIrDriver() {
        // A null service makes construction fail with NoClassDefFoundError.
        service = (IrSelflearning) TmApp.getInstance().getSystemService(serviceName);
        if (service == null) {
            throw new NoClassDefFoundError();
        }
    }

    /**
     * 连接服务
     */
    @Override
    public void connect() {
        try {
            // If DeviceInit or PowerOn throws, the error is printed and initialized stays false,
            // so the next connect tries again.
            if (service.hasLatticeIrService() && !initialized) {
                service.DeviceInit();
                service.PowerOn();
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开服务
     */
    @Override
    public void disconnect() {
        if (initialized) {
            try {
                service.PowerOff();
                service.DeviceExit();
                AppLogger.debug("LATTICE_IR_SERVICE PowerOff and DeviceExit!");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when PowerOff or DeviceExit throws.
            initialized = false;
        }
    }

    /**
     * 发射红外
     */
    @Override
    public void sendIr(int frequency, int[] code) {

        int[] newcode = new int[code.length];
        for (int j = 0; j < newcode.length; j++)
            newcode[j] = (int) (((float) code[j]) / 1000000f * frequency);
        try {
            AppLogger.info("sending IR frequency: " + frequency + "======== Code: " + Arrays.toString(newcode));
            service.transmit(frequency, newcode);
        } catch (Exception e) {
            e.printStackTrace();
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

    @Override
    public boolean startLearning(LearnCallback listener) {
        try {
            if (false) {
                throw (IrSLearingException) null;
            }
            // Initialises and powers on at every call, whether or not connect already did, and
            // leaves initialized unchanged. A failure here is only printed, and learning is still
            // attempted.
            service.DeviceInit();
            service.PowerOn();
        } catch (IrSLearingException e) {
            e.printStackTrace();
        }

        this.listener = listener;
        // A second call during a running session only swaps the listener and restarts the timeout,
        // then reports true.
        if (!stopFlag.get()) {
            learnStartTime.set(System.currentTimeMillis());
            AppLogger.debug("Already learning");
            return true;
        }
        try {
            // The poller is scheduled only when the service accepts. stopFlag is cleared first so
            // that the poller's loop condition holds when it starts.
            if (service.StartLearning()) {
                learnStartTime.set(System.currentTimeMillis());
                stopFlag.set(false);
                TaskExecutor.runInBackground(learnTask);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            AppLogger.debug("irlearn()====== catch()" + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean stopLearning() {

        // Returns true when already idle and false after stopping a running session.
        if (stopFlag.get()) {
            AppLogger.debug("Already canceled learning");
            return true;
        }
        // Set before StopLearning so that the poller leaves its loop even if StopLearning throws.
        stopFlag.set(true);
        try {
            AppLogger.debug("Stopped learning");
            service.StopLearning();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 停止学习，在主线程通知学习的结果
     *
     * @param error
     * @param result 学习到的红外码的结果，如果为空则代表没有学习到
     */
    void notifyResult(final String error, final LearnResult result) {
        // Runs on the poller thread. The notifier reads owner.listener only when it runs on the
        // main thread, so a startLearning in between redirects the result.
        AppLogger.debug(error);
        stopLearning();

        if (listener != null) {
            TaskExecutor.runOnMainThread(new LearnResultNotifier(this, result, error));
        }
    }

}
