/*
 * Builds the TV-wall schedule for the current lineup at a chosen time. loadSchedule turns that
 * time into a minute offset and starts a ScheduleTask over a copy of the filtered lineup. The task
 * asks the server what each channel plays, files every program under the All page, under the HD
 * page when it is HD, and under one type page. It then replaces the shared schedules map, but only
 * if the remote has not changed meanwhile. getSchedule reads pages from that map under the same
 * lock, and getCurrentTime adds the stored offset to the current time.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.model.legacy.api.data.ScheduleData;
import com.hzy.tvmao.model.legacy.api.data.program.ProgramItem;
import com.seldeno.app.data.PlayingProgramData;
import com.seldeno.app.data.PlayingProgramData.PairPlayingProgram;
import com.seldeno.app.data.ProgramData.PairProgram;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 电视墙节目表: loads what the channels of the current lineup play at a chosen time and keeps
 * it grouped by page title (ChannelTypes), plus the program the user last switched to.
 */
public class ScheduleManager extends AsyncLoader {
    /**
     * Tag of every ScheduleTask, so findTask(scheduleKey) finds a load still running and each
     * response carries this key.
     */
    public static String scheduleKey = "getSchedule";

    private static ScheduleManager instance;

    /** 按页标题分组的节目表 */
    private final Map<String, ScheduleData.ProgramSchedule> schedules = new HashMap<String, ScheduleData.ProgramSchedule>();
    /** 节目表对应的遥控器 */
    private int remoteId = -1;
    /** 所选时间与当前时间之差(毫秒), 0 为当前时间 */
    private long offsetMillis;
    /** 正在看的节目 */
    private PairProgram watching;

    public static ScheduleManager getInstance() {
        if (instance == null) {
            instance = new ScheduleManager();
        }
        return instance;
    }

    /**
     * Loads the schedule of the lineup for the remote at time: "0" for now, else "yyyyMMddHHmm"
     * as the time picker sends it.
     */
    public void loadSchedule(int remoteId, String time, ResultCallback callback) {
        // Switching remotes drops the old pages at once, so getSchedule returns null until the new
        // task fills the map; reloading the same remote keeps its pages during the load.
        if (this.remoteId != remoteId) {
            synchronized (schedules) {
                schedules.clear();
                this.remoteId = remoteId;
            }
        }
        // Reset first, so a null, "0" or unparsable time all mean now.
        offsetMillis = 0;
        if (time != null && !"0".equals(time)) {
            try {
                Date at = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).parse(time);
                // Negative for a past time, positive for a future one.
                offsetMillis = at.getTime() - TimeUtils.getCurrentTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Rounds up to whole minutes: 90000 ms gives 2, and -90000 ms gives -1, because ceil moves
        // negative values toward zero.
        new ScheduleTask(callback, ChannelDao.getInstance().getFilteredLineupList(false),
                (long) Math.ceil(offsetMillis / 60000d)).start();
    }

    /** 某一页的节目表, 没有则为 null */
    public ScheduleData.ProgramSchedule getSchedule(String title) {
        // Locked because ScheduleTask swaps the map's contents from the task thread.
        synchronized (schedules) {
            return schedules.get(title);
        }
    }

    /** 节目表所在的时间 */
    public Date getCurrentTime() {
        // Computed on each call, so the shown time moves on with the clock while keeping the
        // chosen offset.
        return new Date(TimeUtils.getCurrentTime() + offsetMillis);
    }

    /** Records the program the user has just switched to; the callback, if any, gets it. */
    public void setWatching(PairProgram program, ResultCallback callback) {
        watching = program;
        if (callback != null) {
            // Answers at once on the calling thread with code 1 and runs no task, so no task key
            // is set on this response.
            callback.onResult(new ResponseBean<PairProgram>(1, null, program));
        }
    }

    public void addProgram(PairProgram program, ResultCallback callback) {
        setWatching(program, callback);
    }

    /** The page a channel type falls in (1 综合 and unknown types go to "other"). */
    static String typeTitle(int type) {
        // Types 0, 1 and any value above 8 all fall to typeOther.
        switch (type) {
            case 2: return ChannelTypes.typeSports;
            case 3: return ChannelTypes.typeMovie;
            case 4: return ChannelTypes.typeNews;
            case 5: return ChannelTypes.typeKids;
            case 6: return ChannelTypes.typeMusic;
            case 7: return ChannelTypes.typeLife;
            case 8: return ChannelTypes.typeEdu;
            default: return ChannelTypes.typeOther;
        }
    }

    /**
     * Creates a page's schedule on first use and appends to it, so each page keeps the order in
     * which the server listed the programs.
     */
    private void addItem(Map<String, ScheduleData.ProgramSchedule> to, String title, ProgramItem item) {
        ScheduleData.ProgramSchedule s = to.get(title);
        if (s == null) {
            s = new ScheduleData.ProgramSchedule();
            s.setTitle(title);
            to.put(title, s);
        }
        s.getItems().add(item);
    }

    class ScheduleTask extends ResultTask {
        final List<LineupChannel> channels;
        final long offsetMinutes;
        /**
         * Captured when the task is created and compared at the end, so a task started for an
         * older remote cannot overwrite the pages of a newer one.
         */
        final int forRemoteId = remoteId;

        ScheduleTask(ResultCallback callback, List<LineupChannel> channels, long offsetMinutes) {
            super(callback, scheduleKey);
            // Copied, so later changes to the lineup list do not affect a running task.
            this.channels = new java.util.ArrayList<LineupChannel>(channels);
            this.offsetMinutes = offsetMinutes;
        }

        @Override
        protected ResponseBean execute() {
            StringBuilder sb = new StringBuilder();
            for (LineupChannel channel : channels) {
                // Joins "channelId|hd|countryId" per channel with commas; two channels give, for
                // example, "12|1|0,15|0|0".
                sb.append(sb.length() == 0 ? "" : ",").append(channel.channelId).append("|")
                        .append(channel.hd).append("|").append(channel.countryId);
            }
            // With no channels there is nothing to ask for: the task returns code 0 without a
            // server call and leaves the stored pages alone.
            if (sb.length() == 0) {
                return new ResponseBean<ScheduleData>(0);
            }
            ApiResponse resp = LegacyApi.getPlayingPrograms(sb.toString(), String.valueOf(offsetMinutes));
            // A failed call passes its own code and message on with no data, and the stored pages
            // stay as they were.
            if (resp == null || !resp.isSuccess() || resp.data == null) {
                return resp == null ? new ResponseBean<ScheduleData>(0) : new ResponseBean<ScheduleData>(resp.code, resp.message, null);
            }
            // Uses the same key format as the query, so each returned program finds its lineup
            // channel by cid, ishd and ctry.
            Map<String, LineupChannel> byKey = new HashMap<String, LineupChannel>();
            for (LineupChannel channel : channels) {
                byKey.put(channel.channelId + "|" + channel.hd + "|" + channel.countryId, channel);
            }
            Map<String, ScheduleData.ProgramSchedule> built = new HashMap<String, ScheduleData.ProgramSchedule>();
            // Every page gets a schedule, so a page without channels shows an empty list.
            for (String title : new String[]{ChannelTypes.typeAll, ChannelTypes.typeHd, ChannelTypes.typeSports,
                    ChannelTypes.typeMovie, ChannelTypes.typeNews, ChannelTypes.typeKids, ChannelTypes.typeMusic,
                    ChannelTypes.typeLife, ChannelTypes.typeEdu, ChannelTypes.typeOther}) {
                ScheduleData.ProgramSchedule empty = new ScheduleData.ProgramSchedule();
                empty.setTitle(title);
                built.put(title, empty);
            }
            ScheduleData data = new ScheduleData();
            List<PairPlayingProgram> pgs = ((PlayingProgramData) resp.data).pgs;
            if (pgs != null) {
                for (PairPlayingProgram pg : pgs) {
                    // The lookup gives null when the returned triple matches no lineup entry; such
                    // a program then falls to the other page through type 0.
                    LineupChannel channel = byKey.get(pg.cid + "|" + pg.ishd + "|" + pg.ctry);
                    PairProgram program = new PairProgram();
                    program.cid = pg.cid;
                    program.ctry = pg.ctry;
                    program.ishd = pg.ishd;
                    program.sn = pg.sn;
                    program.epi = pg.epi;
                    program.resId = pg.resId;
                    program.typeId = pg.typeId;
                    program.thumb = pg.thumb;
                    program.cdate = pg.bdate;
                    program.ndate = pg.edate;
                    ProgramItem item = new ProgramItem();
                    item.setProgram(program);
                    // The program is both the item's main program and the only entry in its list.
                    item.getPrograms().add(program);
                    // The same item object is shared by every page it appears on.
                    addItem(built, ChannelTypes.typeAll, item);
                    if (pg.ishd == 1) {
                        addItem(built, ChannelTypes.typeHd, item);
                    }
                    addItem(built, typeTitle(channel == null ? 0 : channel.type), item);
                }
            }
            // The order of the schedules follows HashMap iteration, not the order of the page
            // array above.
            data.schedules.addAll(built.values());
            synchronized (schedules) {
                if (forRemoteId == remoteId) {
                    schedules.clear();
                    schedules.putAll(built);
                }
            }
            // The response carries every page even when the remote changed and the map was not
            // updated.
            return new ResponseBean<ScheduleData>(resp.code, resp.message, data);
        }
    }
}
