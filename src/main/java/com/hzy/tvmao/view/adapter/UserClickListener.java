/*
 * Opens the user center of a reply's author when the avatar is tapped, using the reply adapter's
 * context and the reply's uid.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.view.launcher.CenterLauncher;
import com.seldeno.app.data.ReplyItemData;

class UserClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final ReplyItemData item;

    UserClickListener(ReplyListAdapter adapter, ReplyItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CenterLauncher.openUserCenter(adapter.context, item.uid);
    }
}
