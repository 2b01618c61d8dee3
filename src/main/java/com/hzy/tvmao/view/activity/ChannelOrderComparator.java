package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.model.db.entity.ChannelInfo;

import java.util.Comparator;

/**
 * Orders ChannelInfo objects by ascending channel number; other element types fail with
 * ClassCastException.
 */
class ChannelOrderComparator implements Comparator {
    final ChannelListCreateActivity activity;
    ChannelOrderComparator(ChannelListCreateActivity a) {
        activity = a;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByNumber((ChannelInfo) lhs, (ChannelInfo) rhs);
    }

    /**
     * Plain subtraction; correct while numbers stay well inside int range, e.g. 5 and 12 give -7.
     */
    public int compareByNumber(ChannelInfo lhs, ChannelInfo rhs) {
        return lhs.number - rhs.number;
    }
}
