/*
 * Reports an analytics event, then flips a channel's hidden flag between 1 and 0, redraws the
 * editor list and sets the activity's modifyState to 1.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;

class ChannelVisibilityToggleClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final LineupChannel channel;

    ChannelVisibilityToggleClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, LineupChannel info) {
        adapter = listAdapter;
        channel = info;
    }

    @Override
    public void onClick(View v2) {
        Analytics.reportSimpleEvent(StatKeys.editChtbHide);
        // Any value other than 1 counts as shown, so that value becomes 1.
        if (channel.hidden == 1) {
            channel.hidden = 0;
            adapter.notifyDataSetChanged();
        } else {
            channel.hidden = 1;
            adapter.notifyDataSetChanged();
        }
        adapter.activity.modifyState = 1;
    }
}
