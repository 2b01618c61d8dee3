/*
 * Moves input focus to the channel editor's search box whenever the view it is attached to is
 * clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class RequestFocusClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2 activity;
    RequestFocusClickListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.requestFocus();
    }
}
