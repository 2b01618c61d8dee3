package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity.ChannelInfo;
import com.hzy.tvmao.utils.Analytics;

/**
 * Opens the delete confirmation for one channel.
 */
class ChannelDeleteClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final ChannelInfo channel;

    ChannelDeleteClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, ChannelInfo info) {
        adapter = listAdapter;
        channel = info;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.channelOpDelete);
        adapter.activity.confirmDelete(channel);
    }
}
