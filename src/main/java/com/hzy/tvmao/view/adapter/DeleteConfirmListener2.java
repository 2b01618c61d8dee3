/*
 * Confirm handler for the delete dialog: it asks the long-press listener's adapter to delete the
 * row at that listener's stored index.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

class DeleteConfirmListener2 implements View.OnClickListener {
    final ChannelLongClickListener longClickListener;

    DeleteConfirmListener2(ChannelLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View view) {
        longClickListener.adapter.deleteChannel(longClickListener.position);
    }
}
