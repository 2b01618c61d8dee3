/*
 * Touch handler that activates the reply input in the current reply mode on the first finger-down
 * of a gesture. It returns false, so the event is not consumed and the touched view still handles
 * it as usual.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentTouchListener implements View.OnTouchListener {

    final CommentsDetialActivity activity;

    CommentTouchListener(CommentsDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.setInputActive(true, activity.replyMode);
                break;
        }
        return false;
    }
}
