/*
 * Text view that repeats an action for as long as it is held after a long press. The long-click
 * listener starts a background thread that polls isPressed(); every fifth poll it sends an empty
 * message to a Handler, which runs the repeat listener on the thread that built the view. The
 * Handler holds the view only weakly, so queued messages do not keep it alive.
 */
package com.hzy.tvmao.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class LongTextView extends TextView {

    private LongClickRepeatListener repeatListener;
    /**
     * Period between repeats in ms; the poll thread sleeps a fifth of it. It stays 0 until a
     * listener is set.
     */
    private long intervalTime;
    private MyHandler handler;// 定义Handler对象，在其线程中更新UI

    public LongTextView(Context context) {
        super(context);
        init();
    }

    public LongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LongTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // Handler() binds to the looper of the constructing thread, so repeatAction() runs there
        // rather than on the poll thread.
        handler = new MyHandler(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press starts its own thread; returning true consumes the long click so
                // a normal click is not also delivered.
                new Thread(new LongClickThread()).start();// 调用线程对象
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener repeatListener, long intervalTime) {
        this.repeatListener = repeatListener;
        this.intervalTime = intervalTime;
    }

    public void setLongClickRepeatListener(LongClickRepeatListener repeatListener) {
        // Defaults to a 100 ms repeat period.
        setLongClickRepeatListener(repeatListener, 100L);
    }

    public interface LongClickRepeatListener {
        void repeatAction();
    }

    private static class MyHandler extends Handler {
        private WeakReference ref;

        MyHandler(LongTextView ltv) {
            super();
            this.ref = new WeakReference<>(ltv);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LongTextView view = (LongTextView) ref.get();
            // The view has been garbage-collected, so the message is dropped.
            if (view == null) {
                return;
            }
            // The listener is read when the message is handled, so setting it to null stops
            // further repeats while a press is still held.
            if (null != view.repeatListener) {
                view.repeatListener.repeatAction();
            }
        }
    }

    class LongClickThread implements Runnable {

        private int num = 0;

        @Override
        public void run() {
            while (isPressed()) {// 长按事件触发中
                num += 1;// 循环一次，计数加1
                // With intervalTime=100 the loop sleeps 20 ms, so the first message goes out after
                // 4 sleeps (80 ms) and then one every 100 ms.
                if (num % 5 == 0) {// 每5次执行一次任务
                    handler.sendEmptyMessage(1);// 通知执行重复动作
                }
                // Integer division: intervals below 5 ms, including the default 0, give a sleep of
                // 0.
                SystemClock.sleep(intervalTime / 5);// 休眠intervalTime/5毫秒
            }
        }
    }
}
