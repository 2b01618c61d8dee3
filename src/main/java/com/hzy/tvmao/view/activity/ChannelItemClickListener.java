/*
 * Item-click listener for ChannelListCreateActivity. Its onItemClick body is empty, so taps routed
 * through it change nothing.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelListCreateActivity activity;
    ChannelItemClickListener(ChannelListCreateActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
