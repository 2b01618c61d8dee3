/*
 * Filter predicate that keeps default channels whose fee field equals 1; it ignores both the index
 * and the activity.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.ListFilter;
import com.seldeno.app.data.DefaultChannelList;

class FeeChannelFilter implements ListFilter.IndexedPredicate<DefaultChannelList.DefaultChannel> {
    final ChooseChannelActivity activity;
    FeeChannelFilter(ChooseChannelActivity a) {
        activity = a;
    }
    @Override
    public boolean test(int index, DefaultChannelList.DefaultChannel chn) {
        return chn.fee == 1;
    }
}
