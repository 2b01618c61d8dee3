package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

import java.util.Comparator;

/**
 * Orders LineupChannel objects by ascending channel number; other element types fail with
 * ClassCastException.
 */
class ChannelOrderComparator implements Comparator {
    final ChannelListCreateActivity activity;
    ChannelOrderComparator(ChannelListCreateActivity a) {
        activity = a;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByNumber((LineupChannel) lhs, (LineupChannel) rhs);
    }

    /**
     * Plain subtraction; correct while numbers stay well inside int range, e.g. 5 and 12 give -7.
     */
    public int compareByNumber(LineupChannel lhs, LineupChannel rhs) {
        return lhs.channelNum - rhs.channelNum;
    }
}
