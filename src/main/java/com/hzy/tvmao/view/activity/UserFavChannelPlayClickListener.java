/*
 * Confirm action for deleting a favourite channel. It calls channelController.delete with 32 as
 * the first argument, the channel id and hd value as strings, the country id, false, and the
 * activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

class UserFavChannelPlayClickListener implements View.OnClickListener {

    final UserFavChannelActivity activity;
    final LineupChannel channel;

    UserFavChannelPlayClickListener(UserFavChannelActivity activity, LineupChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        activity.channelController.delete((short) 32, String.valueOf(channel.channelId), channel.countryId, false,
                String.valueOf(channel.hd), activity);
    }
}
