package com.hzy.tvmao.model.legacy.api.data;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.app.data.EpgTime;
import com.seldeno.app.data.ProgramData.PairProgram;

import java.util.List;

/**
 * Picks, from the air times of a program, the one on a channel of the local lineup.
 */
public class EpgHelper {

    /**
     * Fills out with the channel and times of the first air time whose channel is in the lineup
     * and returns that channel; returns null and leaves out unchanged when none is.
     */
    public static LineupChannel parseEpgs(List<EpgTime> epgs, PairProgram out) {
        if (epgs == null) {
            return null;
        }
        for (EpgTime epg : epgs) {
            LineupChannel channel = ChannelDao.getInstance().findLineupByChannel(epg.cid, epg.ctry, epg.ishd);
            if (channel != null) {
                out.cid = epg.cid;
                out.ctry = epg.ctry;
                out.ishd = epg.ishd;
                out.cdate = epg.bdate;
                out.ndate = epg.edate;
                return channel;
            }
        }
        return null;
    }
}
