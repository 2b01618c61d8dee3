/*
 * Row edit button handler. It reports an analytics event, stores the row position in the adapter's
 * editPosition and opens ChooseChannelActivity for a result with request code 3.
 * ChannelEditConfirmClickListener reads editPosition when it replaces an entry.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class ChooseChannelClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final int position;
    ChooseChannelClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, int pos) {
        adapter = listAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v1) {
        //手动操作，统计
        Analytics.reportSimpleEvent(StatKeys.channelOpEdit);
        //作为修改传进去
        adapter.editPosition = position;
        ChooseChannelActivity.startForResult(adapter.activity, 3);
    }
}
