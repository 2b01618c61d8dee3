/*
 * Callback for the add-number dialog: once a number is added, it casts the tapped row's adapter
 * context to ChannelListCreateActivity and tells it that the channels changed.
 */
package com.hzy.tvmao.view.adapter;

import com.hzy.tvmao.utils.DialogManager;
import com.hzy.tvmao.view.activity.ChannelListCreateActivity;

class DefaultChannelAddCallback implements DialogManager.OnNumberAddedListener {
    final DefaultChannelClickListener clickListener;

    DefaultChannelAddCallback(DefaultChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNumberAdded() {
        ((ChannelListCreateActivity) clickListener.adapter.context).onChannelsChanged();
    }
}
