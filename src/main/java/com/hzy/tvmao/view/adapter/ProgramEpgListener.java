/*
 * Click handler for the EPG button of a favourite-programme row: it reports twChannelName and
 * launches EpgChannelActivity for the matched lineup channel, passing channelNum and hd as
 * strings.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.activity.EpgChannelActivity;

class ProgramEpgListener implements View.OnClickListener {

    final TvWallFavAdapter owner;
    final LineupChannel info;

    ProgramEpgListener(final TvWallFavAdapter owner, final LineupChannel info) {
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
