/*
 * Applies a finished load to the channel list screen: hides its progress view, stores the response
 * data as programMap, redraws the list through its adapter and ends the pull-to-refresh.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

import java.util.HashMap;

class ChannelDataCallback implements AsyncLoader.ResultCallback {
    ChannelDataCallback(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        activity.progressView.setVisibility(View.INVISIBLE);
        activity.programMap = (HashMap) responseBean.getData();
        activity.adapter.notifyDataSetChanged();
        activity.pullToRefreshList.onRefreshComplete();
    }

    final ChannelListActivity activity;
}
