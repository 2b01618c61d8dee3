/*
 * Click handler for the programme name on a favourite-channel row; it builds the same PairProgram
 * as the thumbnail handler, from the favourite channel and the lineup channel's hd value, but
 * opens the detail on PAGE_THIRD.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData.PairProgram;
import com.seldeno.app.data.TvWallFavList.TvWallFavChannel;

class FavChannelEditListener implements View.OnClickListener{
    final TvWallFavAdapter owner;
    final TvWallFavChannel channel;
    final LineupChannel info;

    FavChannelEditListener(final TvWallFavAdapter owner, final TvWallFavChannel channel, final LineupChannel info) {
        this.owner = owner;
        this.channel = channel;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Reported under twProgramName, the same key the thumbnail handler uses, so the two clicks
        // are not told apart in analytics.
        Analytics.reportSimpleEvent(StatKeys.twProgramName);

        // A new PairProgram is built on every click, reading the channel and info objects that
        // were passed in when the row was bound.
        final PairProgram pairProgram = new PairProgram();
        pairProgram.typeId = channel.typeId;
        pairProgram.resId = channel.resId;
        pairProgram.sn = channel.pname;
        pairProgram.thumb = channel.pic;

        pairProgram.cdate = channel.bdate;
        pairProgram.ndate = channel.edate;
        pairProgram.cid = channel.cid;
        pairProgram.ctry = channel.ctry;
        pairProgram.ishd = info.hd;

        ProgramDetailLauncher.launchDetail(pairProgram, owner.context,
                ProgramDetailLauncher.PAGE_THIRD);
    }
}
