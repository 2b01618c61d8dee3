/*
 * Delete button handler for one row of the channel editor adapter. It reports an analytics event
 * and passes the row's channel to the owning activity's confirmDelete; this handler removes
 * nothing itself.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;

class ChannelDeleteClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final LineupChannel channel;

    ChannelDeleteClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, LineupChannel info) {
        adapter = listAdapter;
        channel = info;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.channelOpDelete);
        adapter.activity.confirmDelete(channel);
    }
}
