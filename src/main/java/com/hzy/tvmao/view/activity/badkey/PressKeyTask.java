/*
 * A TimerTask whose every run posts an empty message to the given handler, so the key-press work
 * runs on the handler's thread.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Handler;

import java.util.TimerTask;

class PressKeyTask extends TimerTask {
    final Handler handler;
    final RecordClickListener owner;

    PressKeyTask(RecordClickListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }
}
