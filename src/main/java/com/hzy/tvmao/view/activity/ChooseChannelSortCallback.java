/*
 * On a successful load, stores the default channel list in the activity, sorts it in place by its
 * natural order and makes it the adapter's items. Failed responses change nothing.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.DefaultChannelList;

import java.util.Collections;
import java.util.List;

class ChooseChannelSortCallback implements AsyncLoader.ResultCallback {
    final ChooseChannelActivity activity;
    ChooseChannelSortCallback(ChooseChannelActivity a) {
        activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResponseBean response) {
        if (response.isSuccess()) {
            activity.channels = (List<DefaultChannelList.DefaultChannel>) response.getData();
            Collections.sort(activity.channels);
            activity.adapter.replaceItems(activity.channels);
        }
    }
}
