/*
 * When the episode drawer finishes opening, hides the episode scroll strip and switches the drawer
 * handle to its open image.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final DramaEpiContainerActivity activity;

	DrawerOpenListener(DramaEpiContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		// GONE also removes the strip from layout, so it takes up no space while the drawer is
		// open.
		activity.episodeScroll.setVisibility(View.GONE);
		activity.handleButton.setBackgroundResource(R.drawable.cn_epi_handler_up);
	}
}
