/*
 * A frame layout that keeps the last event passing through its intercept step, so other code can
 * read the most recent touch. The interception decision is left to the base class.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TrackTouchFrameLayout extends FrameLayout {
    public MotionEvent mMotionEvent;

    public TrackTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        this.mMotionEvent = ev;
        return super.onInterceptTouchEvent(ev);
    }

    public MotionEvent getMotionEvent() {
        return this.mMotionEvent;
    }
}
