/*
 * Runs one ET4007 learning session on a background thread. It waits for the chip's learn step,
 * reads the raw capture, turns it into an IRCode and takes the chip out of learn mode. It then
 * reports a LearnResult on success, or a null result with a message, through the owner's
 * notifyLearnResult.
 */
package com.hzy.tvmao.ir.device;

import com.etek.ircore.RemoteCore;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;
import com.ircode.IRCode;
import com.seldeno.atiy.R;

class Et4007LearnTask implements Runnable {
    final Et4007IrDevice owner;
    final IrModel.LearnCallback callback;

    Et4007LearnTask(Et4007IrDevice owner, IrModel.LearnCallback callback) {
        this.owner = owner;
        this.callback = callback;

    }


    @Override
    public void run() {

        // Any value other than 1 counts as a failure, and no code is read.
        boolean isOk = RemoteCore.learnIRCodeMain() == 1;

        if (!isOk) {
            // Leave chip learn mode on this path as well.
            RemoteCore.learnIRCodeStop();
            owner.notifyLearnResult("Etek4007IR learn IR error", null, callback);
            return;
        }

        // The raw capture is read from the chip and decoded into an IRCode before learn mode is
        // left below.
        IRCode etekCode = RemoteCore.ET4007Learn(RemoteCore.readLearnIRCode());

        // Learn mode is left on the success path too, whether or not the decoded code is valid.
        RemoteCore.learnIRCodeStop();

        //you should check whether IRCode is valid,then use it.
        if (!etekCode.isValid()) {
            owner.notifyLearnResult("IRCode is invalid", null, callback);
        } else {
            //return a seldeno format string
            String SeldenoPattern = RemoteCore.reverseToSeldenoPattern(etekCode.getFrequency(), etekCode.getDatas());
            AppLogger.debug(SeldenoPattern);

            IrModel.LearnResult data = new IrModel.LearnResult();
            // The frequency comes from the decoded IRCode, and the pattern is the string form made
            // from that same frequency and data.
            data.frequency = etekCode.getFrequency();
            data.pattern = SeldenoPattern;
            owner.notifyLearnResult(TmApp.getContext().getString(R.string.text_learnir_suc), data, callback);
        }
    }
}
