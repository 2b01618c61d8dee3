/*
 * Clears the channel list screen's search field by setting its text to an empty string when
 * clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class ClearSearchClickListener2 implements View.OnClickListener {
    ClearSearchClickListener2(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }

    final ChannelListActivity activity;
}
