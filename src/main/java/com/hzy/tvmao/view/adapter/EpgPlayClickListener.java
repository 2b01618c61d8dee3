/*
 * Play-icon handler: when an IR panel is currently selected, it sends the adapter's channel number
 * to it and logs an analytics event; with no panel it sends nothing and logs nothing.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.StringUtils;

class EpgPlayClickListener implements View.OnClickListener {
    final EpgAdapter adapter;

    EpgPlayClickListener(EpgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        IRPannel currentPannel = IrDeviceManager.getInstance()
                .getCurrentPannel();
        if (currentPannel != null) {
            currentPannel.sendChannelNumber(StringUtils.parseIntOrZero(adapter.channelNumber));
            Analytics
                    .reportSimpleEvent(StatKeys.tvChannelIr2);
        }
    }
}
