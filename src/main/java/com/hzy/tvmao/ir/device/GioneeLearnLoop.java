/*
 * Polls the Gionee learner every 500 ms while the owner's stopped flag is clear. It ends the
 * session with a timeout after 50 s. When a capture finishes, it cuts the capture at the second
 * long value and converts the values from carrier cycles to microseconds. It accepts the result
 * only if the signal lasts under 2 s, and reports through the owner's notifyLearnResult.
 */
package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.utils.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class GioneeLearnLoop implements Runnable {
    final GioneeIrDevice owner;
    private int frequency;
    private int[] pattern;

    GioneeLearnLoop(GioneeIrDevice owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        try {
            AppLogger.debug("start learning! stopFlag is " + owner.stopped.get());
            while (!owner.stopped.get()) {

                // The start time is read on each pass, so a repeated startLearning extends the
                // window.
                if (System.currentTimeMillis() - owner.learnStartTime.get() > 50000L) {

                    owner.notifyLearnResult("Time out !", null);
                    owner.stopped.set(true);
                    return;
                }

                Thread.sleep(500);
                AppLogger.debug("I am learning !");

                boolean isLearnFinished = owner.learner.GetLearningStatus();

                if (isLearnFinished) {
                    // Stopped is set before reading and notifying, so the loop ends after this
                    // pass and notifyLearnResult does not call StopLearning on the service.
                    owner.stopped.set(true);

                    this.frequency = owner.learner.ReadIRFrequency();
                    this.pattern = owner.learner.ReadIRCode();

                    List<Integer> pattList = new ArrayList<>();
                    int repeatCount = 0;

                    // keep pulses up to the second long gap
                    for (int idx = 0; idx < pattern.length; idx++) {
                        int aString = pattern[idx];
                        pattList.add(aString);
                        // Values of 1000 or more count as long gaps, and the gap that ends the cut
                        // is itself kept. For example, 342,171,21,1500,342,85,1500,342 keeps
                        // everything up to and including the second 1500, which is seven values.
                        if (aString >= 1000) {
                            ++repeatCount;
                            if (repeatCount == 2)
                                break;
                        }
                    }

                    int[] tp = new int[pattList.size()];
                    int totalTimeUS = 0;// total time of this IR.
                    for (int idx = 0; idx < pattList.size(); idx++) {
                        totalTimeUS += pattList.get(idx);
                        // Converts cycles to microseconds: 21 cycles at 38000 Hz gives
                        // 21*1e6/38000 = 552.6, which becomes 552.
                        tp[idx] = (int) (pattList.get(idx) * 1000000f / frequency);
                    }

                    // The sum is of the raw cycle counts, so sum*1000/frequency gives
                    // milliseconds. For example, 3800 cycles at 38000 Hz gives 100 ms, and 101 <
                    // 2000 passes.
                    if (((totalTimeUS * 1000 / Long.valueOf(frequency)) + 1) < 2000) { // 2000msecs, 2sec,
                        // Turns "[552, 276]" into "552,276" by removing the spaces and brackets.
                        String patt = Arrays.toString(tp).replaceAll(" ", "").replaceAll("\\[", "").replaceAll("\\]", "");
                        AppLogger.debug("LEARNED repeatCount: 1");
                        AppLogger.debug("LEARNED Freq:" + frequency);
                        AppLogger.debug("LEARNED pattern:" + patt);

                        IrModel.LearnResult ldata = new IrModel.LearnResult();
                        ldata.pattern = (patt);
                        ldata.frequency = (frequency);
                        owner.notifyLearnResult("Learn IR Success", ldata);
                    } else {
                        owner.notifyLearnResult("Learn IR Failed : FRUITERRORLEARNHALTED, over 2 secs of IR code, impossilbe!", null);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, ends the session and is reported as a
            // failure with the exception text.
            e.printStackTrace();
            owner.stopped.set(true);
            owner.notifyLearnResult(e.toString(), null);
        }
    }
}
