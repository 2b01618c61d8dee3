/*
 * Load-more handler for the user message list that shows ten more messages per tap. The first tap
 * replaces owner.messages with the read messages in reverse order, sets skipReload and clears
 * hasMore; later taps only page through that list. The visible slice goes into pendingMessages and
 * on to the adapter, and the load-more row is hidden once everything is shown.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.NotifyMessages;

import java.util.Collections;

class UserMessageLoadMoreListener implements View.OnClickListener {

    final UserMessageActivity owner;

    UserMessageLoadMoreListener(UserMessageActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View argView) {
        if (owner.hasMore) {
            owner.skipReload = true;
            owner.messages = NotifyMessages.loadReadMessages();
            Collections.reverse(owner.messages);
            owner.hasMore = false;
        }

        if (owner.messages == null || owner.messages.size() <= 0) {
            owner.moreContainer.setVisibility(View.GONE);
        }
        else {
            // With 25 messages and pageIndex 0, successive taps show 10, then 20, then all 25, and
            // the last tap hides the row.
            if ((owner.pageIndex + 10) < owner.messages.size()) {
                owner.pageIndex = owner.pageIndex + 10;
                // subList gives a view backed by messages, not a copy.
                owner.pendingMessages = owner.messages.subList(0, owner.pageIndex);
            }
            else {
                owner.pendingMessages = owner.messages.subList(0, owner.messages.size());
                owner.moreContainer.setVisibility(View.GONE);
            }
        }

        owner.adapter.setItems(owner.pendingMessages);
    }


}
