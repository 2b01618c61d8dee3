/*
 * Pull-to-refresh callback for the channel list that asks the owning activity to reload its
 * channels; it keeps no state of its own.
 */
package com.hzy.tvmao.view.activity;

import android.widget.ListView;

import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;

class ChannelListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ChannelListActivity owner;

    ChannelListRefreshListener(ChannelListActivity o) {
        this.owner = o;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadChannels();
    }


}
