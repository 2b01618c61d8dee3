/*
 * Click handler that shows the reply input in mode 1, with at-mention text built from the user
 * name currently shown on screen.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentAtClickListener implements View.OnClickListener {

    final CommentsDetialActivity activity;

    CommentAtClickListener(CommentsDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For a shown name "Tom" this builds "@Tom:", which is passed to showReplyInput with the
        // mode.
        String at = "@" + activity.userNameText.getText().toString() + ":";
        activity.replyMode = 1;
        activity.showReplyInput(activity.replyMode, at);
    }
}
