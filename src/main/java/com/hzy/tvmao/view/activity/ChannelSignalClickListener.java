package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.model.db.entity.ChannelInfo;

/**
 * Sends the channel's number to the TV through the current remote.
 */
class ChannelSignalClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final ChannelInfo channel;

    ChannelSignalClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, ChannelInfo info) {
        adapter = listAdapter;
        channel = info;
    }

    @Override
    public void onClick(View p1) {
        IrDeviceManager.getInstance().getRemoteControl().sendChannelNumber(channel.number);
    }
}
