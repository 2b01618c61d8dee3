/*
 * Forwards a pull-down refresh to the page's listener through onAction; with no listener, the pull
 * triggers nothing here.
 */
package com.hzy.tvmao.view.remote;

import android.widget.ListView;

import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;

class LegacyRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final LegacyTvWallPage page;

	LegacyRefreshListener(LegacyTvWallPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (page.listener != null) {
			page.listener.onAction();
		}
	}

}
