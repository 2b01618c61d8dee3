/*
 * Asks the current IR panel to send the bound channel's number, then records the switch as two
 * analytics events and a ch_chg user action.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;

class ChannelSwitchClickListener implements View.OnClickListener {
    ChannelSwitchClickListener(ChannelListActivity.ChannelListAdapter adapter, LineupChannel channelInfo) {
        this.group = adapter;
        this.channel = channelInfo;
    }

    @Override
    public void onClick(View view) {
        IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
        // With no current panel the click is ignored: nothing is sent and nothing is reported.
        if (pannel != null) {
            pannel.sendChannelNumber(this.channel.channelNum);
            Analytics.reportSimpleEvent(StatKeys.tvChannelIr1);
            ReportManager.getInstance().reportUserAction("ch_chg");
            Analytics.reportSimpleEvent(StatKeys.chtbSendIr);
        }
    }

    final ChannelListActivity.ChannelListAdapter group;
    final LineupChannel channel;
}
