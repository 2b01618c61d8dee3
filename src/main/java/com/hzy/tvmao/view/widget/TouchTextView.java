/*
 * A text view that centres its text and gives a short vibration when an enabled view is touched
 * down. All touch handling then continues in the base class. All three constructors call init, so
 * the centring applies however the view is created.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hzy.tvmao.utils.VibrateHelper;

public class TouchTextView extends TextView {
    public TouchTextView(Context context) {
        super(context);
        init();
    }

    public TouchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Case 0 is ACTION_DOWN.
            case 0:
                if (isEnabled()) {
                    VibrateHelper.getInstance().vibrate((long) VibrateHelper.currentDuration);
                    VibrateHelper.getInstance().setSkipNext(true);
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
