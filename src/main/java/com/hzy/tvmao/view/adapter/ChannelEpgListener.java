package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.activity.EpgChannelActivity;

/**
 * Opens the EPG for the favourite channel. This needs a non-null LineupChannel, which the adapter
 * does not guarantee.
 */
class ChannelEpgListener implements View.OnClickListener {


    final TvWallFavAdapter owner;
    final LineupChannel info;

    ChannelEpgListener(final TvWallFavAdapter owner, final LineupChannel info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.twChannelName);
        EpgChannelActivity.launch(owner.context, info.channelId,
                info.countryId, info.channelName, "" + info.channelNum, String.valueOf(info.hd));
    }
}
