package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.model.db.entity2.LineupChannel;

/**
 * Sends the channel's number to the TV through the current remote.
 */
class ChannelSignalClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final LineupChannel channel;

    ChannelSignalClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, LineupChannel info) {
        adapter = listAdapter;
        channel = info;
    }

    @Override
    public void onClick(View p1) {
        if (IrDeviceManager.getInstance().getCurrentPannel() != null) {
            IrDeviceManager.getInstance().getCurrentPannel().sendChannelNumber(channel.channelNum);
        }
    }
}
