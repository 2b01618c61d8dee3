/*
 * A pull-down refresh calls resetData, which clears both beans so that onBind starts a new load
 * from offset 0.
 */
package com.hzy.tvmao.view.remote;

import android.widget.ListView;

import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;

class ProgramRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final TvWallProgramPage page;

	ProgramRefreshListener(TvWallProgramPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page.resetData();
	}

}
