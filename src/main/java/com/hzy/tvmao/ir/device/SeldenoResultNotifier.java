package com.hzy.tvmao.ir.device;

/**
 * Runs on the main thread. A null result sends text to onLearnFailed, and otherwise onLearned gets the
 * result.
 */
class SeldenoResultNotifier implements Runnable {
    final SeldenoIrDriver owner;
    final IrModel.LearnResult result;
    final IrModel.LearnCallback callback;
    final String text;

    SeldenoResultNotifier(SeldenoIrDriver owner, IrModel.LearnResult result, IrModel.LearnCallback callback, String text) {
        this.owner = owner;
        this.result = result;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void run() {
        if (this.result == null) {
            callback.onLearnFailed(text);
        } else {
            callback.onLearned(this.result);
        }
    }
}
