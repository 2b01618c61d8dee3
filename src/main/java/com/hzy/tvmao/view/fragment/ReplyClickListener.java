/*
 * Opens the editor in new-comment mode after logging the statistic, and clears isReply so the send
 * button posts a comment instead of a reply.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class ReplyClickListener implements View.OnClickListener {

    final CommentsFragment fragment;

    ReplyClickListener(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.commentSend);
        fragment.isReply = false;
        fragment.replyType = 0;
        CommentsFragment.openEditor(fragment, fragment.replyType, null);
    }
}
