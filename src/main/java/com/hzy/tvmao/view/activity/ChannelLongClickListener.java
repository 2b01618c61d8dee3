/*
 * Shows the bound channel's name in a short toast on a long click and returns true, which marks
 * the long click as consumed so no ordinary click follows it.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ui.DialogUtils;

class ChannelLongClickListener implements View.OnLongClickListener {
    ChannelLongClickListener(ChannelListActivity.ChannelListAdapter adapter, LineupChannel channelInfo) {
        this.group = adapter;
        this.channel = channelInfo;
    }

    @Override
    public boolean onLongClick(View view) {
        DialogUtils.showShortToast(channel.channelName);
        return true;
    }

    final ChannelListActivity.ChannelListAdapter group;
    final LineupChannel channel;
}
