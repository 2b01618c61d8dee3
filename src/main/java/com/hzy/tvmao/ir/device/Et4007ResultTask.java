/*
 * Runs on the UI thread and hands one ET4007 learning outcome to the callback that the learn task
 * captured.
 */
package com.hzy.tvmao.ir.device;

class Et4007ResultTask implements Runnable {
    final Et4007IrDevice owner;
    final IrModel.LearnResult result;
    final IrModel.LearnCallback callback;
    final String message;

    Et4007ResultTask(Et4007IrDevice owner, IrModel.LearnResult result, IrModel.LearnCallback callback, String message) {
        this.owner = owner;
        this.result = result;
        this.callback = callback;
        this.message = message;
    }


    @Override
    public void run() {
        // A null result marks a failure, and the message then becomes the failure text.
        if (result == null)
            callback.onLearnFailed(message);
        else
            callback.onLearned(result);
    }
}
