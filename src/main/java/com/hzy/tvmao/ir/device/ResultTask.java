/*
 * Runs on the UI thread and delivers one AbovIrCore learning outcome to the callback that
 * LearnTask captured. A null result means failure, and the message is passed to onLearnFailed.
 */
package com.hzy.tvmao.ir.device;

class ResultTask implements Runnable {
    final AbovIrDevice owner;
    final IrModel.LearnResult result;
    final IrModel.LearnCallback callback;
    final String message;

    ResultTask(AbovIrDevice owner, IrModel.LearnResult result, IrModel.LearnCallback callback, String message) {
        this.owner = owner;
        this.result = result;
        this.callback = callback;
        this.message = message;
    }


    @Override
    public void run() {
        if (result == null)
            callback.onLearnFailed(message);
        else
            callback.onLearned(result);
    }
}
