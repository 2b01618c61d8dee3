/*
 * Click handler that reports a twSendIr event and then has the current IR panel from
 * IrDeviceManager send the lineup channel's channelNum; with no current panel, only the event is
 * reported.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;

class ChannelTuneListener implements View.OnClickListener {


    final TvWallFavAdapter owner;
    final LineupChannel info;

    ChannelTuneListener(final TvWallFavAdapter owner, final LineupChannel info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.twSendIr);
        IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
        if (pannel != null) {
            pannel.sendChannelNumber(info.channelNum);
        }
    }
}
