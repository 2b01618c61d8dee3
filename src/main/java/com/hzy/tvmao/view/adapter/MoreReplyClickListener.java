/*
 * Handles a tap on the "more replies" line by asking the adapter to open the comment's detail
 * screen.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.seldeno.app.data.CommentListData.CommentItemData;

class MoreReplyClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentItemData item;

    MoreReplyClickListener(CommentListAdapter2 adapter, CommentItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(item);
    }

}
