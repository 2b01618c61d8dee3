/*
 * Fills the choose-channel list from loaded ChannelData. The data is converted to default
 * channels, which replace the adapter's items; the selected index is reset and the list refreshed.
 * Responses without ChannelData are ignored.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.DefaultChannelList;

import java.util.List;

/**
 * 获取默认频道列表
 */
class ChooseChannelDataCallback implements AsyncLoader.ResultCallback {
    final ChooseChannelActivity activity;
    ChooseChannelDataCallback(ChooseChannelActivity a) {
        activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResponseBean response) {
        if (response.getData() instanceof ChannelData) {
            ChannelData data = (ChannelData) response.getData();
            List<DefaultChannelList.DefaultChannel> arr = activity.toDefaultChannels(data);
            activity.adapter.replaceItems(arr);
            // Resetting to -1 stops an old selection index from pointing into the new item list.
            activity.adapter.setSelectedIndex(-1);
            activity.refreshList();
        }
    }
}
