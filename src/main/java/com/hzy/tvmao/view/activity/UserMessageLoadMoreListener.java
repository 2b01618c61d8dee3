package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.NotifyMessages;

import java.util.Collections;

/**
 * Pages read messages in steps of ten; the first tap loads them, newest first.
 */
class UserMessageLoadMoreListener implements View.OnClickListener {

    final UserMessageActivity owner;

    UserMessageLoadMoreListener(UserMessageActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View argView) {
        if (owner.firstLoad) {
            // Loads once only; later taps reuse the reversed list.
            owner.readLoaded = true;
            owner.messages = NotifyMessages.loadReadMessages();
            Collections.reverse(owner.messages);
            owner.firstLoad = false;
        }

        if (owner.messages == null || owner.messages.size() <= 0) {
            owner.loadMoreButton.setVisibility(View.GONE);
        }
        else {
            // Example: shownCount 0, 25 messages: taps show 10, 20, then all 25 and hide the
            // button; with exactly 10 the first tap shows all.
            if ((owner.shownCount + 10) < owner.messages.size()) {
                owner.shownCount = owner.shownCount + 10;
                // subList is a view on messages, so changing messages later breaks shownMessages.
                owner.shownMessages = owner.messages.subList(0, owner.shownCount);
            }
            else {
                owner.shownMessages = owner.messages.subList(0, owner.messages.size());
                owner.loadMoreButton.setVisibility(View.GONE);
            }
        }

        owner.adapter.setData(owner.shownMessages);
    }


}
