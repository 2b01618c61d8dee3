/*
 * Runnable, posted by refreshCurrentPage through TaskExecutor, that calls release() on the page
 * the fragment's pager currently shows.
 */
package com.hzy.tvmao.view.fragment;

class RefreshCurrentPageRunnable implements Runnable {

	final StbRemoteFragment fragment;

	RefreshCurrentPageRunnable(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pages.get(fragment.viewPager.getCurrentItem()).release();
	}

}
