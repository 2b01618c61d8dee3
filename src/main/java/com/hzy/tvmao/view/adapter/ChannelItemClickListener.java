/*
 * Click handler for one row of the user's channel list: it logs an analytics event, then opens the
 * adapter's number-edit dialog for the channel at its stored index.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;

class ChannelItemClickListener implements View.OnClickListener {
    final int position;
    final ChannelListAdapter adapter;

    ChannelItemClickListener(ChannelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.newChtbHasAdd);
        // The index is fixed when the row is bound, so this reads whatever channel sits at that
        // index at click time.
        LineupChannel channel = adapter.channels
                .get(position);
        adapter.showEditDialog(channel);
    }
}
