/*
 * A long press on a favourite channel row asks the activity to confirm deleting that channel. Row
 * 0 and null entries are skipped.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

class UserFavChannelItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final UserFavChannelActivity activity;

    UserFavChannelItemLongClickListener(UserFavChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return true;
        } else {
            // Rows are offset by one, so position 1 is the channel at index 0.
            LineupChannel channel
                    = activity.adapter.getChannelList().get(position - 1);

            if (channel != null) {
                activity.confirmDelete(channel);
            }
        }

        // true is returned in every case, so the long press is consumed and no ordinary item click
        // follows it.
        return true;
    }
}
