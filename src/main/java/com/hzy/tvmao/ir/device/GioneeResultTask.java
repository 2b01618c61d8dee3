/*
 * Delivers one Gionee learning outcome on the UI thread. It reads the owner's callback field when
 * it runs, so it goes to the most recently stored callback. A null result becomes onLearnFailed
 * with the message.
 */
package com.hzy.tvmao.ir.device;

class GioneeResultTask implements Runnable {
    final GioneeIrDevice owner;
    final IrModel.LearnResult result;
    final String message;

    GioneeResultTask(GioneeIrDevice owner, IrModel.LearnResult result, String message) {
        this.owner = owner;
        this.result = result;
        this.message = message;
    }


    @Override
    public void run() {
        if (result == null)
            owner.callback.onLearnFailed(message);
        else
            owner.callback.onLearned(result);
    }
}
