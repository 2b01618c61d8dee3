/*
 * Logs an analytics event, then builds a fresh LineupChannel from the bound DefaultChannel and
 * passes it, with the adapter's context, to DialogManager's add-number dialog.
 * DefaultChannelAddCallback gets this listener so it can reach that context once a number is
 * added.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DialogManager;
import com.seldeno.app.data.DefaultChannelList;

/**
 * Handles a tap on a built-in channel: converts it to a LineupChannel and opens the add-number
 * dialog for it.
 */
class DefaultChannelClickListener implements View.OnClickListener {
    final DefaultChannelList.DefaultChannel channel;
    final DefaultChannelAdapter adapter;

    DefaultChannelClickListener(DefaultChannelAdapter adapter, DefaultChannelList.DefaultChannel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.newChtbChoose);
        // A new record is built on each tap; the dialog never receives the DefaultChannel itself.
        LineupChannel record = adapter.toChannelRecord(channel);
        DialogManager.getInstance().showAddNumberDialog(adapter.context, record,
                new DefaultChannelAddCallback(this));
    }
}
