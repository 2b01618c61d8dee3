/*
 * Drives an ET4007 chip through the static RemoteCore API, for sending and for learning.
 * startLearning records the callback, puts the chip into learn mode and runs an Et4007LearnTask in
 * the background. The task reports back through notifyLearnResult, which posts an Et4007ResultTask
 * to the UI thread. The volatile fields are shared between the caller's thread and that background
 * task.
 */
package com.hzy.tvmao.ir.device;

import com.etek.ircore.RemoteCore;
import com.etek.ircore.RemoteUtils;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.utils.AppLogger;

public class Et4007IrDevice implements IrDevice2, IrModel {
    public static String deviceName = "ET4007";
    /**
     * Set by stopLearning and cleared by startLearning; read on the background thread in
     * notifyLearnResult.
     */
    volatile boolean learningCancelled;
    private volatile LearnCallback learningCallback;

    public Et4007IrDevice() {
        // The device is used only when the IC type reported is 2; any other value rejects it with
        // NoClassDefFoundError.
        if (RemoteUtils.getICType() == 2) {
            AppLogger.debug("ET4007 init success ");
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
        // The callback is stored before the task starts, so notifyLearnResult can match the task's
        // own callback against the latest one.
        learningCallback = callback;
        learningCancelled = false;
        RemoteCore.learnIRCodeStart();
        RemoteCore.setLearnTimeout(60);

        // The learned code arrives later through the callback, and not through this method's
        // return value.
        TaskExecutor.runInBackground(new Et4007LearnTask(this, callback));

        return false;
    }

    final void notifyLearnResult(String msg, LearnResult data, LearnCallback callback) {
        AppLogger.debug(msg);

        // After stopLearning, results are dropped, so the callback never fires. Results for a
        // callback other than the one of the latest startLearning are dropped as well.
        if (!learningCancelled && callback == learningCallback)
            TaskExecutor.runOnUiThread(new Et4007ResultTask(this, data, callback, msg));
    }


    @Override
    public boolean stopLearning() {
        // Only the flag is set. The background task keeps running, and its result is then dropped
        // in notifyLearnResult.
        learningCancelled = true;
        return false;
    }

}
