/*
 * When the error view's retry button is clicked, switches the state view back to content and asks
 * the page's listener to reload. With no listener, the error view stays.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.view.widget.MultiStateView;

class LegacyRetryClickListener implements View.OnClickListener {

	final LegacyTvWallPage page;

	LegacyRetryClickListener(LegacyTvWallPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		AppLogger.debug("onRefresh");
		if (page.listener != null) {
			page.stateView.setViewState(MultiStateView.ViewState.CONTENT);
			page.listener.onAction();
		}
	}

}
