/*
 * Click handler for the load-more footer: it tells the adapter's FavActionListener which list to
 * extend according to the item's source, and does nothing when there is no callback or the source
 * is neither CHANNEL nor PROGRAM.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.control.bean.TvWallItem;

class LoadMoreListener implements View.OnClickListener {


    final TvWallFavAdapter owner;
    final TvWallItem item;

    LoadMoreListener(final TvWallFavAdapter owner, final TvWallItem item) {
        this.owner = owner;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            if (item.getSource() == TvWallItem.TvWallSource.CHANNEL) {
                owner.callback.onChannelSelected();
            } else if (item.getSource() == TvWallItem.TvWallSource.PROGRAM) {
                owner.callback.onProgramSelected();
            }
        }
    }
}
