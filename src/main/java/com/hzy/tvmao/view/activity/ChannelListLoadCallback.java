/*
 * Receives the loaded default channel list for ChannelListCreateActivity. The progress indicator
 * is dismissed whatever the outcome. On success, the list is stored in the activity, sorted by its
 * natural order, handed to the not-added adapter, and the list view scrolls to the adapter's
 * selected position.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.DefaultChannelList;

import java.util.Collections;
import java.util.List;

/**
 * 列表加载回调
 *
 */
class ChannelListLoadCallback implements AsyncLoader.ResultCallback {
    final ChannelListCreateActivity activity;
    ChannelListLoadCallback(ChannelListCreateActivity a) {
        activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResponseBean response) {
        activity.dismissProgress();
        if (response.isSuccess()) {
            activity.defaultChannels = (List<DefaultChannelList.DefaultChannel>) response.getData();
            //加载入列表后进行排序
            Collections.sort(activity.defaultChannels);
            activity.notAddedAdapter.setChannels(activity.defaultChannels);
            activity.notAddedListView.setSelection(activity.notAddedAdapter.getSelectedPosition());
        }
    }
}
