package com.hzy.tvmao.model.legacy.api.data;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of channels as a list screen shows them, with how the list is to be shown.
 */
public class ChannelListData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<LineupChannel> channels = new ArrayList<LineupChannel>();
    private Meta meta;

    public List<LineupChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<LineupChannel> channels) {
        this.channels = channels;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Whether the channel numbers are to be shown.
     */
    public boolean isShowNumber() {
        return meta != null && meta.showNumber;
    }

    /**
     * How the list is to be shown.
     */
    public static class Meta implements Serializable {
        private static final long serialVersionUID = 1L;

        public boolean showNumber;
    }
}
