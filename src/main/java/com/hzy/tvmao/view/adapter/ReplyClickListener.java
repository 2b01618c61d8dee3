/*
 * Handles a tap on a reply's reply button by broadcasting a REPLY_COMMENT event through the
 * EventDispatcher singleton. The reply's tid and author name travel in the bundle, and whatever
 * subscribes to that type decides what to open.
 */
package com.hzy.tvmao.view.adapter;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.seldeno.app.data.ReplyItemData;

class ReplyClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final ReplyItemData item;

    ReplyClickListener(ReplyListAdapter adapter, ReplyItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("tid", item.tid);
        bundle.putString("name", item.uname);
        EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.REPLY_COMMENT,
                bundle);
        EventDispatcher.getInstance().dispatch(event);
    }
}
