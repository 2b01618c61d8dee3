/*
 * Keeps default channels whose type equals the value given at construction; it ignores both the
 * index and the activity.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.ListFilter;
import com.seldeno.app.data.DefaultChannelList;

class TypeChannelFilter implements ListFilter.IndexedPredicate<DefaultChannelList.DefaultChannel> {
    final ChooseChannelActivity activity;
    final int type;
    TypeChannelFilter(ChooseChannelActivity a, int t) {
        activity = a;
        type = t;
    }
    @Override
    public boolean test(int index, DefaultChannelList.DefaultChannel chn) {
        return chn.type == type;
    }
}
