/*
 * Uses the Gionee LatticeIrService system service for sending and for learning. A learning session
 * sets stopped to false and records learnStartTime, then starts the shared GioneeLearnLoop in the
 * background. The loop polls the service and reports through notifyLearnResult. That method stops
 * learning and posts a GioneeResultTask, which reads the callback field on the UI thread. The
 * stopped flag and the start time are atomics, because the caller and the loop thread both read
 * and write them.
 */
package com.hzy.tvmao.ir.device;

import android.app.LatticeIrService.IrSLearingException;
import android.app.LatticeIrService.IrSelflearning;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class GioneeIrDevice implements IrDevice2, IrModel {
    public static String deviceName = "GioneeIRF301";


    /**
     * True means no session is running; it starts as true and is cleared only after StartLearning
     * succeeds.
     */
    final AtomicBoolean stopped;
    /**
     * The loop times a session out 50 s after this value, and calling startLearning again during a
     * session pushes that limit back.
     */
    final AtomicLong learnStartTime;
    private final int timeoutMillis = 50 * 1000;
    private final String serviceName = "LatticeIrService";
    private final Runnable learnLoop;
    IrSelflearning learner;
    IrModel.LearnCallback callback;

    /**
     * Keeps repeated connect calls from initializing and powering on the service more than once.
     */
    private boolean connected;


    public GioneeIrDevice() {
        stopped = new AtomicBoolean(true);
        learnStartTime = new AtomicLong();
        learnLoop = new GioneeLearnLoop(this);
        // A missing service rejects this device with NoClassDefFoundError.
        learner = (IrSelflearning) TmApp.getContext().getSystemService(serviceName);

        if (learner == null)
            throw new NoClassDefFoundError();
    }

    @Override
    public void connect() {

        try {
            // When hasLatticeIrService reports false, nothing happens and connected stays false.
            if (learner.hasLatticeIrService() && !connected) {
                learner.DeviceInit();
                learner.PowerOn();
                connected = true;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        if (!connected) return;

        try {
            learner.PowerOff();
            learner.DeviceExit();
            AppLogger.debug("LATTICE_IR_SERVICE PowerOff and DeviceExit!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared even when PowerOff or DeviceExit throws, so a later connect
        // initializes again.
        connected = false;
    }

    @Override
    public void sendIr(int frequency, int[] pattern) {

        int[] tmpPattern = new int[pattern.length];
        for (int i = 0; i < tmpPattern.length; ++i) {
            // Converts microseconds to carrier cycles: for example, 560 µs at 38000 Hz gives
            // 560/1e6*38000 = 21.28, which is truncated to 21.
            tmpPattern[i] = (int) ((pattern[i] / 1000000f) * frequency);
        }

        try {
            AppLogger.info("sending IR frequency: " + frequency + "======== Code: " + Arrays.toString(tmpPattern));
            learner.transmit(frequency, tmpPattern);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return deviceName;
    }

    @Override
    public boolean startLearning(final LearnCallback callback) {
        boolean ret = true;

        try {
            // Init and power-on run on every call, whatever the connected flag says. An
            // IrSLearingException from them is printed, and the method carries on.
            learner.DeviceInit();
            learner.PowerOn();
        } catch (IrSLearingException e1) {
            e1.printStackTrace();
        }

        this.callback = callback;

        // While a session is running, the method only swaps the callback and restarts the timeout
        // clock; it returns true and does not start a second loop.
        if (!stopped.get()) {
            learnStartTime.set(System.currentTimeMillis());
            AppLogger.debug("Already learning");
        } else {
            try {
                if (learner.StartLearning()) {

                    learnStartTime.set(System.currentTimeMillis());
                    stopped.set(false);
                    // The same learnLoop instance is reused for each session.
                    TaskExecutor.runInBackground(learnLoop);

                } else {
                    ret = false;
                }

            } catch (Exception e) {

                AppLogger.debug("irlearn()====== catch()" + e.getMessage());
                ret = false;
            }
        }

        return ret;
    }

    @Override
    public boolean stopLearning() {
        boolean ret;

        // Returns true when no session was running, and false after it has stopped an active one.
        if (stopped.get()) {
            AppLogger.debug("Already canceled learning");
            ret = true;
        } else {
            stopped.set(true);
            try {
                AppLogger.debug("Stopped learning");
                learner.StopLearning();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ret = false;
        }

        return ret;
    }

    void notifyLearnResult(String message, LearnResult result) {
        AppLogger.debug(message);
        // notifyLearnResult calls stopLearning first, so the service leaves learn mode before the
        // result is posted. If the loop has already set stopped, only the message "Already
        // canceled learning" is logged.
        stopLearning();

        if (callback != null)
            TaskExecutor.runOnUiThread(new GioneeResultTask(this, result, message));
    }

}
