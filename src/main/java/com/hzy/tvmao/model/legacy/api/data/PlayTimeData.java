package com.hzy.tvmao.model.legacy.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The air times of programs, one entry per showing, ready for the play-time lists.
 */
public class PlayTimeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ProgramEntry> playTimes = new ArrayList<ProgramEntry>();

    public List<ProgramEntry> getPlayTimes() {
        return playTimes;
    }

    /**
     * One showing of a program on a channel.
     */
    public static class ProgramEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        public Date startTime;
        public Date endTime;
        public String programName;
        public String channelName;
        public int channelId;
        /** country code of the channel */
        public String ctry;
        /** 1 for an HD channel */
        public short hd;
        /** 1 for a pay channel */
        public int pay;
        public String thumb;
        public String resId;
        public short typeId;
        public int channelNum;
        /** start day, "yyyy-MM-dd" */
        public String date;
        /** start time, "HH:mm" */
        public String time;
    }
}
