/*
 * Keeps channels whose name contains the search box's current text, matched case-sensitively.
 * Empty search text matches every channel.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.ListFilter;
import com.seldeno.app.data.DefaultChannelList;

class NameChannelFilter implements ListFilter.IndexedPredicate<DefaultChannelList.DefaultChannel> {
    final ChooseChannelActivity activity;
    NameChannelFilter(ChooseChannelActivity a) {
        activity = a;
    }
    @Override
    public boolean test(int index, DefaultChannelList.DefaultChannel chn) {
        return chn.name.contains(activity.searchEdit.getText().toString());
    }
}
