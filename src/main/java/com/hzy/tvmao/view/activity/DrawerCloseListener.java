/*
 * When the episode drawer finishes closing, shows the episode scroll strip again and switches the
 * drawer handle to its closed image.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final DramaEpiContainerActivity activity;

	DrawerCloseListener(DramaEpiContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		// VISIBLE undoes the GONE set when the drawer opened.
		activity.episodeScroll.setVisibility(View.VISIBLE);
		activity.handleButton.setBackgroundResource(R.drawable.cn_epi_handler_closed);
	}
}
