/*
 * Opens the user center of the comment's author when the avatar is tapped, using the adapter's
 * context and the item's uid.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.view.launcher.CenterLauncher;
import com.seldeno.app.data.CommentListData.CommentItemData;

class CommentUserClickListener implements View.OnClickListener {
    final CommentListAdapter2 adapter;
    final CommentItemData item;

    CommentUserClickListener(CommentListAdapter2 adapter, CommentItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CenterLauncher.openUserCenter(adapter.context, item.uid);
    }

}
