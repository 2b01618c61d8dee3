/*
 * Click handler for a favourite-programme title that builds the same PairProgram as the thumbnail
 * handler, from the programme, its chosen airing and the lineup channel, and opens the detail on
 * PAGE_THIRD.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData.PairProgram;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram.ChannelPlaying;

class ProgramEditListener implements View.OnClickListener {

    final TvWallFavAdapter owner;
    final TvWallFavProgram program;
    final ChannelPlaying playing;
    final LineupChannel info;

    /**
     * The adapter passes the lineup channel it matched for playing; ishd is read from it, while
     * cid and ctry come from playing itself.
     */
    ProgramEditListener(final TvWallFavAdapter owner, final TvWallFavProgram program,
                        final ChannelPlaying playing, final LineupChannel channel) {
        this.owner = owner;
        this.program = program;
        this.playing = playing;
        this.info = channel;
    }

    @Override
    public void onClick(View v) {
        // Reported under twProgramName, the same key as the thumbnail click.
        Analytics.reportSimpleEvent(StatKeys.twProgramName);

        final PairProgram pairProgram = new PairProgram();
        pairProgram.typeId = program.typeId;
        pairProgram.resId = program.resId;
        pairProgram.sn = program.pname;
        pairProgram.thumb = program.pic;

        pairProgram.cdate = playing.bdate;
        pairProgram.ndate = playing.edate;
        pairProgram.cid = playing.cid;
        pairProgram.ctry = playing.ctry;
        pairProgram.ishd = info.hd;

        ProgramDetailLauncher.launchDetail(pairProgram, owner.context,
                ProgramDetailLauncher.PAGE_THIRD);
    }
}
