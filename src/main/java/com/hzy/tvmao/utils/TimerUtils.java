/*
 * Runs a repeating callback on the thread that called schedule. A java.util.Timer fires TickTask
 * in the background, TickTask posts a message to TickHandler, and the handler calls the callback
 * with a running tick index. Returning true from the callback cancels the timer.
 */
package com.hzy.tvmao.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

public class TimerUtils {

    public interface TimerCallback {

        boolean onTick(int tickIndex);
    }

    /**
     * The handler is created with no Looper argument, so it binds to the calling thread's Looper,
     * and schedule must be called on a thread that has one. The returned Timer lets callers cancel
     * it themselves.
     */
    public static Timer schedule(long delay, long period,
                                 TimerCallback callback) {

        TickHandler tickHandler = new TickHandler();
        TimerState executeState = new TimerState();
        executeState.callback = callback;
        executeState.timer.schedule(new TickTask(executeState, tickHandler),
                delay, period);

        return executeState.timer;
    }

    /**
     * The Timer, the callback and the tick counter are shared between TickTask and TickHandler
     * through the message object. The counter is only touched on the handler's thread.
     */
    static class TimerState {
        final Timer timer = new Timer();

        int tickCount;
        TimerCallback callback;
    }

    static class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            TimerState state = (TimerState) msg.obj;
            // The index starts at 0 and is incremented after each call, even when the callback
            // asks to stop, so the first tick sees 0 and the third sees 2.
            if (state.callback.onTick(state.tickCount)) {
                state.timer.cancel();
            }
            state.tickCount++;
        }
    }
}
