/*
 * Posted with a delay by scheduleLoad. It takes the list row at adapter position 1, logs the
 * screen bounds of that row's channel view and shows the tune-in guide using that view's context.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ui.FavoriteManager;
import com.seldeno.atiy.R;

class ChannelHighlightTask implements Runnable {

	final LegacyTvWallPage page;

	ChannelHighlightTask(LegacyTvWallPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		View item = page
				.getItemView(1,
						(ListView) page.listView.getRefreshableView());
		View channelView = item
				.findViewById(R.id.tvwall_program_item_channel);
		int[] location = new int[2];
		// Fills location with the left and top on screen; right and bottom add the width and
		// height. For example, left 40 with width 120 gives right 160.
		channelView.getLocationOnScreen(location);
		AppLogger.error("channel.left=" + location[0]);
		AppLogger.error("channel.top=" + location[1]);
		AppLogger.error("channel.bottom="
				+ (location[1] + channelView.getHeight()));
		AppLogger.error("channel.right="
				+ (location[0] + channelView.getWidth()));
		FavoriteManager.getInstance().showTuneInGuide(channelView.getContext());
	}

}
