/*
 * Opens the reply fragment aimed at the second shown reply. The comment id, the item, flag 1, and
 * that reply's tid and author name go into the bundle.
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

class SecondReplyClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentItemData item;
    /**
     * bindReplies attaches this listener only when the list holds at least two replies, so index 1
     * exists when it is clicked.
     */
    final List<ReplyItemData> replies;

    SecondReplyClickListener(CommentListAdapter2 adapter, CommentItemData item,
            List<ReplyItemData> replies) {
        this.adapter = adapter;
        this.item = item;
        this.replies = replies;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt(CommentListAdapter2.replyAdapterKey, item.cid);
        bundle.putSerializable("data", item);
        bundle.putInt("flag", 1);
        bundle.putInt("tid", replies.get(1).tid);
        bundle.putString("name", replies.get(1).uname);
        FragmentHelper.getInstance();
        // As with the other reply listeners, this cast needs the list to be hosted by a
        // FragmentActivity.
        FragmentHelper.updateFragment((FragmentActivity) adapter.context, CommentsFragment.class,
                bundle);
    }
}
