/*
 * Runs one blocking learnIR call on a background thread and turns its array into a LearnResult for
 * SeldenoIrDriver.notifyResult.
 */
package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.utils.AppLogger;

import java.util.Arrays;

class SeldenoLearnTask implements Runnable {
    final SeldenoIrDriver owner;
    final IrModel.LearnCallback listener;

    SeldenoLearnTask(SeldenoIrDriver owner, IrModel.LearnCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {

        // 红外学习的数据格式频率+数据
        int[] rev = owner.seldenoManager.learnIR(30000);
        AppLogger.debug(Arrays.toString(rev));
        // A null array, or fewer than four ints (a frequency plus at least three durations),
        // counts as a failure.
        if (rev == null || rev.length < 4) {
            // 读写失败，通知读取失败
            owner.notifyResult("Learn IR Failed", null, listener);
        } else {
            // Element 0 is the frequency and the rest is the pattern. For example, [38000, 9000,
            // 4500, 560] gives frequency 38000 and pattern "9000,4500,560".
            int freq = rev[0];
            int[] code = new int[rev.length - 1];
            System.arraycopy(rev, 1, code, 0, code.length);
            IrModel.LearnResult result = new IrModel.LearnResult();
            result.pattern = Arrays.toString(code).replaceAll(" ", "").replaceAll("\\[", "").replaceAll("\\]", "");
            result.frequency = freq;

            owner.notifyResult("Learn IR Success", result, this.listener);
        }

    }
}
