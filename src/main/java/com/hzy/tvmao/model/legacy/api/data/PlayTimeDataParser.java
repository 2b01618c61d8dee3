/*
 * Turns the server's air times into PlayTimeData entries. Each EpgTime becomes one ProgramEntry
 * with its fields copied, its start split into a "yyyy-MM-dd" day and an "HH:mm" time, and its
 * channel number looked up in the local lineup through ChannelDao.
 */
package com.hzy.tvmao.model.legacy.api.data;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.app.data.EpgTime;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Turns the air times the server sends into the entries of a {@link PlayTimeData}.
 */
public class PlayTimeDataParser {

    /**
     * Appends one entry per air time to out; the channel number comes from the local lineup.
     */
    public static void parse(List<EpgTime> epgs, PlayTimeData out) {
        if (epgs == null) {
            return;
        }
        // Both formatters are made per call and kept local, so nothing is shared across threads;
        // they use the default time zone, so day and time follow the device's zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        for (EpgTime epg : epgs) {
            PlayTimeData.ProgramEntry entry = new PlayTimeData.ProgramEntry();
            entry.startTime = epg.bdate;
            entry.endTime = epg.edate;
            entry.programName = epg.sn;
            entry.channelName = epg.cname;
            entry.channelId = epg.cid;
            entry.ctry = epg.ctry;
            entry.hd = epg.ishd;
            entry.pay = epg.fee;
            entry.thumb = epg.thumb;
            entry.resId = epg.resId;
            entry.typeId = epg.typeId;
            // An entry without a start time keeps date and time null.
            if (epg.bdate != null) {
                entry.date = day.format(epg.bdate);
                entry.time = time.format(epg.bdate);
            }
            // A channel missing from the lineup leaves channelNum at 0.
            LineupChannel channel = ChannelDao.getInstance().findLineupByChannel(epg.cid, epg.ctry, epg.ishd);
            if (channel != null) {
                entry.channelNum = channel.channelNum;
            }
            // Entries are appended, so calling twice with the same out doubles the list.
            out.getPlayTimes().add(entry);
        }
    }
}
