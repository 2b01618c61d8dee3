/*
 * Moves input focus to the channel list screen's search field when the bound view is clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class FocusSearchClickListener implements View.OnClickListener {
    FocusSearchClickListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.requestFocus();
    }

    final ChannelListActivity activity;
}
