/*
 * Touch handler that folds the reply input away on the first touch of each gesture.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

class VoteDetailTouchListener implements View.OnTouchListener {

    final VoteDetailActivity owner;

    VoteDetailTouchListener(VoteDetailActivity o) {
        this.owner =  o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.hideReplyInput(true, owner.replyType);

                break;

            default:
                break;
        }

        // Returning false leaves the touch to the view's own handling, so scrolling still works.
        return false;
    }


}
