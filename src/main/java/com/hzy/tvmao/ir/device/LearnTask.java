/*
 * Runs one AbovIrCore learning session on a background thread. It starts learning, waits through
 * the owner's awaitLearnResult, then reads the learned data and reports through the owner's
 * notifyLearnResult, for a success, an empty read or a timeout.
 */
package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.utils.AppLogger;

class LearnTask implements Runnable {
    final AbovIrDevice owner;
    final IrModel.LearnCallback callback;

    LearnTask(AbovIrDevice owner, IrModel.LearnCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void run() {
        int[] tempPattern = null;

        // A negative return means learning could not start, and the session ends at once.
        if (owner.irCore.startLearn() < 0) {
            owner.notifyLearnResult("Learn IR Failed:init failed", null, callback);
            return;
        }

        if (owner.awaitLearnResult()) {
            StringBuilder patternBuilder = new StringBuilder();
            tempPattern = owner.irCore.readLearnedData();

            if (tempPattern != null && tempPattern.length > 0) {

                IrModel.LearnResult ldata = new IrModel.LearnResult();

                // Element 0 holds the carrier frequency, and the rest are cycle counts changed to
                // microseconds. At 38000 Hz, T is about 26.316 µs, so 21 cycles becomes (int)552.6
                // = 552.
                int fre = tempPattern[0];
                double T = 1000000.0 / fre;
                for (int i = 1; i < tempPattern.length; i++) {
                    patternBuilder.append((int) (tempPattern[i] * T)).append(",");
                }
                patternBuilder.substring(0, patternBuilder.lastIndexOf(","));
                AppLogger.error("Learn Success fre " + fre + " pulse: " + patternBuilder.toString());

                ldata.frequency = fre;
                ldata.pattern = patternBuilder.toString();

                owner.notifyLearnResult("Learn IR Success", ldata, callback);
            } else {
                AppLogger.error("Learn IR Failed !");
                owner.notifyLearnResult("Learn IR Failed:data is empty", null, callback);
            }
        } else {
            AppLogger.error("Learn IR Failed ! time out");
            owner.notifyLearnResult("Learn IR Failed:time out", null, callback);
        }
    }
}
