/*
 * Polls the learning service every 500 ms on a background thread. It stops when stopFlag is set,
 * when the service reports a learned code, or when 50 s have passed since learnStartTime. A
 * learned code arrives as carrier cycle counts. It is cut after the second entry of at least 1000,
 * converted to microseconds and joined into a comma-separated pattern. A cut code of 2 s or more,
 * a timeout, or any exception is reported as a failure through notifyResult.
 */
package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.utils.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class LearnPoller implements Runnable {
    final LatticeIrDriver owner;

    /**
     * Instance fields on a reused Runnable, so they keep the previous session's values until
     * overwritten.
     */
    private int[] pulses;
    private int frequency;

    LearnPoller(LatticeIrDriver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            AppLogger.debug("start learning! stopFlag is " + owner.stopFlag.get());

            while (!owner.stopFlag.get()) {

                // Checked before each sleep against learnStartTime, which a repeated startLearning
                // can push forward.
                if (System.currentTimeMillis() - owner.learnStartTime.get() > 50000L) {
                    owner.notifyResult("Time out !", null);
                    owner.stopFlag.set(true);
                    break;
                }
                Thread.sleep(500);
                AppLogger.debug("I am learning !");
                if (owner.service.GetLearningStatus()) {
                    // Set first so that the loop ends after this pass, whichever branch follows.
                    owner.stopFlag.set(true);

                    frequency = owner.service.ReadIRFrequency();
                    pulses = owner.service.ReadIRCode();

                    int trueLength = 0;
                    int nCode = 0;
                    List<Integer> myPulseList = new ArrayList<Integer>();
                    for (int i = 0; i < pulses.length; i++) {
                        int nPulse = pulses[i];
                        myPulseList.add(nPulse);
                        // Keeps entries up to and including the second one of at least 1000. For
                        // [342, 1200, 21, 1500, 21], the loop keeps 342, 1200, 21, 1500. With
                        // fewer than two such entries, the whole array is kept.
                        if (nPulse >= 1000) {
                            nCode++;
                        }
                        if (nCode == 2) {
                            break;
                        }
                    }
                    int[] learnCode = new int[myPulseList.size()];
                    for (int i = 0; i < myPulseList.size(); i++) {
                        trueLength = trueLength + myPulseList.get(i);
                        // Cycles to microseconds: 342 cycles at 38000 Hz gives 1000000 * 342 /
                        // 38000 = 9000.
                        learnCode[i] = (int) (1000000F * myPulseList.get(i) / frequency);
                    }
                    // Length in milliseconds plus 1. A cycle total of 38000 at 38000 Hz gives 1000
                    // + 1 = 1001, which is below 2000, so the code is accepted.
                    if (trueLength * 1000 / Long.valueOf(frequency) + 1 < 2000) {

                        // Removes spaces and brackets, so [9000, 4500, 560] becomes
                        // "9000,4500,560".
                        String learnPulse = Arrays.toString(learnCode).replaceAll(" ", "").replaceAll("\\[", "").replaceAll("\\]", "");
                        AppLogger.debug("LEARNED repeatCount: 1");
                        AppLogger.debug("LEARNED Freq:" + frequency);
                        AppLogger.debug("LEARNED pattern:" + learnPulse);

                        IrModel.LearnResult result = new IrModel.LearnResult();
                        result.pattern = learnPulse;
                        result.frequency = frequency;

                        owner.notifyResult("Learnt success !", result);
                    } else {
                        owner.notifyResult("Learn IR error = FRUITERRORLEARNHALTED, over 2 secs of IR code, impossilbe!", null);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, stops learning and is reported
            // through onLearnFailed with its toString text.
            e.printStackTrace();
            owner.stopFlag.set(true);
            owner.notifyResult(e.toString(), null);
        }
    }
}
