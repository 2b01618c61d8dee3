/*
 * Handles async results for ChannelListSearchWatcher. When the payload is ChannelData, the host
 * activity converts it to default channels, the not-added adapter shows them and sortEnabled is
 * switched off.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.DefaultChannelList;

import java.util.List;

/**
 * 频道数据加载完毕回调
 *
 */
class ChannelDataLoadCallback implements AsyncLoader.ResultCallback {
    final ChannelListSearchWatcher host;
    ChannelDataLoadCallback(ChannelListSearchWatcher w) {
        host = w;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResponseBean response) {
        // Any other payload, including a null one, leaves the list and sortEnabled unchanged.
        if (response.getData() instanceof ChannelData) {
            final ChannelData data = (ChannelData) response.getData();
            List<DefaultChannelList.DefaultChannel> list = host.activity.toDefaultChannels(data);
            host.activity.notAddedAdapter.setChannels(list);
            host.activity.sortEnabled = false;
        }
    }
}
