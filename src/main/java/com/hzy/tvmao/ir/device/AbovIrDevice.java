/*
 * Wraps an AbovIrCore transmitter that also supports learning. sendIr passes the pattern straight
 * to the core. startLearning hands the work to a background LearnTask, which polls through
 * awaitLearnResult. The task reports through notifyLearnResult, which posts a ResultTask to the UI
 * thread when a callback was given.
 */
package com.hzy.tvmao.ir.device;

import com.abov.ir.AbovIrCore;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

public class AbovIrDevice implements IrDevice2, IrModel {
    public static String deviceName = "AbovIR";
    /**
     * This initializer runs before the constructor body, so the availability check below sees a
     * core that is already built.
     */
    AbovIrCore irCore = new AbovIrCore(TmApp.getContext());

    public AbovIrDevice() {
        if (irCore == null || !irCore.isAvailable())
            throw new NoClassDefFoundError();
    }

    @Override
    public boolean startLearning(LearnCallback callback) {

        // The learned result reaches the callback later, through LearnTask and notifyLearnResult,
        // and not through this return value.
        TaskExecutor.runInBackground(new LearnTask(this, callback));

        return false;
    }

    /**
     * Waits 1 s, then polls the learn state every 200 ms until 11000 ms have been counted. That is
     * 55 polls, or about 12 s of sleeping in all. It returns true as soon as the state is 1. An
     * interrupt or any other exception is printed and gives false, the same as a timeout.
     */
    final boolean awaitLearnResult() {
        int count = 0;
        try {
            Thread.sleep(1000);

            while (count < 11000) {
                if (irCore.getLearnState() == 1)
                    return true;
                count += 200;
                Thread.sleep(200);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean stopLearning() {
        return false;
    }

    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void sendIr(int frequency, int[] pulses) {

        irCore.send(frequency, pulses, null, false, true);
    }

    @Override
    public String getName() {
        return deviceName;
    }

    final void notifyLearnResult(String msg, LearnResult data, LearnCallback callback) {
        AppLogger.debug(msg);

        // With a null callback the result is only logged.
        if (callback != null)
            TaskExecutor.runOnUiThread(new ResultTask(this, data, callback, msg));
    }
}
