/*
 * Clears the channel editor's search box. The resulting empty text makes ChannelSearchWatcher hide
 * the clear button when it watches that box.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2 activity;

    ClearSearchClickListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
