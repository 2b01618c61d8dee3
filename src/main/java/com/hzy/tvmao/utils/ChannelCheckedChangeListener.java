/*
 * Handles a checkbox on a lineup channel: it records a statistics event and then stores the new
 * checked state on the channel item as 1 or 0.
 */
package com.hzy.tvmao.utils;

import android.widget.CompoundButton;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;

class ChannelCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final LineupChannel item;
    final DialogManager dialogManager;

    ChannelCheckedChangeListener(
            DialogManager dialogmanager,
            LineupChannel channelinfo) {
        this.dialogManager = dialogmanager;
        this.item = channelinfo;
    }

    /**
     * Each toggle is reported, in either direction, before the item is changed. The change is held
     * in memory only and is not saved here.
     */
    @Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        Analytics.reportSimpleEvent(StatKeys.newChannelHdCheck);
        if (flag) {
            this.item.checked = 1;
            return;
        } else {
            this.item.checked = 0;
            return;
        }
    }
}
