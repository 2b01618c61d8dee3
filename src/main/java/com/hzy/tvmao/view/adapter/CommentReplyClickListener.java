/*
 * Opens the reply fragment for answering the comment itself. The bundle carries the comment id
 * under the adapter's shared key, flag 0, the whole item and the author's name.
 */
package com.hzy.tvmao.view.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.CommentsFragment;
import com.seldeno.app.data.CommentListData.CommentItemData;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentItemData item;

    CommentReplyClickListener(CommentListAdapter2 adapter, CommentItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.commentReply);
        Bundle bundle = new Bundle();
        bundle.putInt(CommentListAdapter2.replyAdapterKey, item.cid);
        bundle.putInt("flag", 0);
        bundle.putSerializable("data", item);
        bundle.putString("name", item.uname);
        // The adapter's context is cast to FragmentActivity, so the list must be hosted by one or
        // this click throws ClassCastException.
        FragmentHelper.updateFragment((FragmentActivity) adapter.context, CommentsFragment.class, bundle);
    }
}
