/*
 * Turns the server's favourite-channel answer into a ChannelListData. It builds a fresh Meta and
 * channel list, copies the fields of each favourite into a new LineupChannel, and then swaps both
 * into the destination.
 */
package com.hzy.tvmao.model.legacy.api.data;

import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.app.data.FavChannelData;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the favourite channels the server sends into a {@link ChannelListData}.
 */
public class ChannelDataHelper {

    /**
     * Any old meta and channels of dst are replaced, never merged; a null src still leaves dst
     * with a default Meta (showNumber false) and an empty list.
     */
    public static void fill(ChannelListData dst, FavChannelData src) {
        ChannelListData.Meta meta = new ChannelListData.Meta();
        List<LineupChannel> channels = new ArrayList<LineupChannel>();
        if (src != null) {
            meta.showNumber = src.showNum;
            if (src.list != null) {
                for (FavChannelData.FavChannel fav : src.list) {
                    LineupChannel channel = new LineupChannel();
                    channel.channelId = fav.cid;
                    channel.countryId = fav.ctrid;
                    channel.hd = fav.hd;
                    channel.channelName = fav.name;
                    channel.channelNum = fav.num;
                    channel.logo = fav.logo;
                    channel.type = fav.type;
                    channel.fee = fav.fee;
                    channels.add(channel);
                }
            }
        }
        // The list is handed over as it is, so later changes through dst.getChannels() change this
        // same list.
        dst.setMeta(meta);
        dst.setChannels(channels);
    }
}
