/*
 * Click handler that switches the reply input to mode 0 and shows it with no at-mention text
 * (null).
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentSortClickListener implements View.OnClickListener {

    final CommentsDetialActivity activity;

    CommentSortClickListener(CommentsDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyMode = 0;
        activity.showReplyInput(activity.replyMode, null);
    }
}
