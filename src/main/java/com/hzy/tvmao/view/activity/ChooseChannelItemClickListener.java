/*
 * Selects a tapped channel in ChooseChannelActivity after taking focus off the search box. The
 * selected index is the row id cast to int, not the position.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

class ChooseChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseChannelActivity activity;
    ChooseChannelItemClickListener(ChooseChannelActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long itemId) {
        activity.searchEdit.clearFocus();
        activity.adapter.setSelectedIndex((int)itemId);
        activity.refreshList();
    }
}
