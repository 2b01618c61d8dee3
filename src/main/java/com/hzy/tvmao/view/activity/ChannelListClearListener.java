/*
 * Confirm action of the clear-list dialog: empties the added-channel adapter of the create screen,
 * clears the saved local lineups, and resets two preference values for the current lineup.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;

class ChannelListClearListener implements View.OnClickListener {
	final ChannelListOptionsClickListener owner;

	ChannelListClearListener(ChannelListOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.addedAdapter.clearChannels();
		ChannelDao.getInstance().saveLocalLineups(null);
		// Both keys end with the current lineup id, so each lineup keeps its own values; the
		// lineup is marked edited and its auto-add counter restarts at 0.
		PrefStore.getInstance().putBoolean(
				PrefKeys.lineupEditedKey + ChannelDao.getInstance().getLineupId(), true);
		PrefStore.getInstance().putInt(
				PrefKeys.autoAddNumberKey + ChannelDao.getInstance().getLineupId(), 0);
	}
}
