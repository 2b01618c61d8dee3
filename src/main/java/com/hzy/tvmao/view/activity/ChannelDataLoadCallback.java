package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.app.data.ChannelData;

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
        if (response.getData() instanceof ChannelData) {
            final ChannelData data = (ChannelData) response.getData();
            List<LineupChannel> list = host.activity.toChannelInfoList(data);
            host.activity.adapter.setData(list);
            // Letter-jump is switched off once this list is shown, so the side bar does nothing
            // until the flag is set again.
            host.activity.letterSearchEnabled = false;
        }
    }
}
