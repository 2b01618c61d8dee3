/*
 * Row button handler that passes the row's channel number to the current IR panel's
 * sendChannelNumber. When there is no current panel, the click does nothing.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.LineupChannel;

class ChannelSignalClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final LineupChannel channel;

    ChannelSignalClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, LineupChannel info) {
        adapter = listAdapter;
        channel = info;
    }

    @Override
    public void onClick(View p1) {
        IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
        if (pannel != null) {
            pannel.sendChannelNumber(channel.channelNum);
        }
    }
}
