/*
 * Opens the program guide for the channel at a fixed position of the channel list's
 * visibleChannels, or shows a short no-data toast when that entry is null; every click is reported
 * to analytics first.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.atiy.R;

class ChannelEpgClickListener implements View.OnClickListener {

    ChannelEpgClickListener(ChannelListActivity.ChannelListAdapter adapter, int i) {
        this.group = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Analytics.reportSimpleEvent(StatKeys.chtbChannelName);
        // The position is fixed when the listener is built, but it is read against visibleChannels
        // as that list stands at click time.
        LineupChannel channelInfo = (LineupChannel) group.activity.visibleChannels.get(position);
        if (channelInfo == null) {
            Toast.makeText(group.activity, TmApp.getInstance().getResources().getString(R.string.content_text_no_data), Toast.LENGTH_SHORT).show();
        } else {
            EpgChannelActivity.launch(group.activity, channelInfo.channelId, channelInfo.countryId, channelInfo.channelName, channelInfo.channelNum + "", String.valueOf(channelInfo.hd));
        }
    }

    final ChannelListActivity.ChannelListAdapter group;
    final int position;
}
