/*
 * Runs on the Timer's background thread and posts its shared TimerState to a handler, so the tick
 * callback runs on the handler's thread instead.
 */
package com.hzy.tvmao.utils;

import android.os.Message;

import java.util.TimerTask;

final class TickTask extends TimerTask {

    final TimerUtils.TimerState state;
    final TimerUtils.TickHandler handler;

    TickTask(TimerUtils.TimerState state, TimerUtils.TickHandler handler) {
        this.state = state;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.obj = state;
        handler.sendMessage(msg);
    }
}
