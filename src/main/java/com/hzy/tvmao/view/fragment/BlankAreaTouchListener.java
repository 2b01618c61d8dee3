/*
 * Closes the comment editor when the user presses down anywhere on the comment list, and keeps the
 * typed draft for the current reply type.
 */
package com.hzy.tvmao.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.hzy.tvmao.utils.AppLogger;

class BlankAreaTouchListener implements View.OnTouchListener {

    final CommentsFragment fragment;

    BlankAreaTouchListener(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        // 实现点击空白区域退出编辑界面
            case MotionEvent.ACTION_DOWN:
                AppLogger.debug("已经执行了点击空白区域。");
                CommentsFragment.closeEditor(fragment, true, fragment.replyType);
                break;

            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles item
        // taps normally.
        return false;
    }
}
