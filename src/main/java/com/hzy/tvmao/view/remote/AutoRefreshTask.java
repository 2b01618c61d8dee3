/*
 * When run, puts the page's pull-to-refresh list into its refreshing state; scheduleAutoRefresh
 * posts it with a delay.
 */
package com.hzy.tvmao.view.remote;

class AutoRefreshTask implements Runnable {

	final TvWallProgramPage page;

	AutoRefreshTask(TvWallProgramPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.listView.setRefreshing();
	}

}
