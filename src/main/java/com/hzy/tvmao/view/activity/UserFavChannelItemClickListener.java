/*
 * Opens the EPG page for a tapped favourite channel. It passes the channel's id, country id and
 * name, with the channel number and the hd value converted to strings.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

class UserFavChannelItemClickListener implements AdapterView.OnItemClickListener {

    final UserFavChannelActivity activity;

    UserFavChannelItemClickListener(UserFavChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 has no channel entry and is ignored. Other rows map to index position - 1, so
        // position 3 opens the channel at index 2.
        if (position == 0) {
            return;
        } else {
            LineupChannel channel
                    = activity.adapter.getChannelList().get(position - 1);
            EpgChannelActivity.launch(activity, channel.channelId, channel.countryId, channel.channelName,
                    String.valueOf(channel.channelNum), String.valueOf(channel.hd));
        }
    }
}
