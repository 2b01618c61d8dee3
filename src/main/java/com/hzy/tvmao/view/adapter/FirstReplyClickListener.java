/*
 * Opens the reply fragment aimed at the first shown reply rather than at the comment. Flag 1, that
 * reply's tid and its author's name are added to the comment id and item.
 */
package com.hzy.tvmao.view.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.CommentsFragment;
import com.seldeno.app.data.CommentListData.CommentItemData;
import com.seldeno.app.data.ReplyItemData;

import java.util.List;

class FirstReplyClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentItemData item;
    /**
     * This list is the comment's latestReplies. bindReplies attaches this listener only after
     * getView has checked that the list is non-empty, so index 0 exists.
     */
    final List<ReplyItemData> replies;

    FirstReplyClickListener(CommentListAdapter2 adapter, CommentItemData item,
            List<ReplyItemData> replies) {
        this.adapter = adapter;
        this.item = item;
        this.replies = replies;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt(CommentListAdapter2.replyAdapterKey, item.cid);
        bundle.putInt("flag", 1);
        bundle.putSerializable("data", item);
        // tid selects the reply being answered. Flag 1 marks a reply target, as opposed to flag 0
        // from CommentReplyClickListener.
        bundle.putInt("tid", replies.get(0).tid);
        bundle.putString("name", replies.get(0).uname);
        FragmentHelper.getInstance();
        FragmentHelper.updateFragment((FragmentActivity) adapter.context, CommentsFragment.class,
                bundle);
    }
}
