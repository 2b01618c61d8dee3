/*
 * Delivers one learning outcome to the driver's current listener on the main thread. A null result
 * calls onLearnFailed with the message, and any other result calls onLearned. The listener is read
 * from the driver at run time, not at construction.
 */
package com.hzy.tvmao.ir.device;

class LearnResultNotifier implements Runnable {
    final LatticeIrDriver owner;
    final IrModel.LearnResult result;
    final String message;

    LearnResultNotifier(LatticeIrDriver owner, IrModel.LearnResult result, String message) {
        this.owner = owner;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        if (result == null) {
            owner.listener.onLearnFailed(message);
        } else {
            owner.listener.onLearned(result);
        }
    }
}
