/*
 * When run, calls the page's release method; onBegin posts it through TaskExecutor.
 */
package com.hzy.tvmao.view.remote;

class ProgramRefreshTask implements Runnable {

	final TvWallProgramPage page;

	ProgramRefreshTask(TvWallProgramPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.release();
	}

}
