package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

import java.util.HashMap;

/**
 * Callback for the channel data load; hides the loading view and ends the pull-to-refresh once
 * data arrives.
 */
class ChannelDataCallback implements AsyncLoader.ResultCallback {
    ChannelDataCallback(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        // Raw cast: the response data must be a HashMap or this throws ClassCastException.
        activity.channelDataMap = (HashMap) responseBean.getData();
        activity.channelAdapter.notifyDataSetChanged();
        activity.refreshListView.onRefreshComplete();
    }

    final ChannelListActivity activity;
}
