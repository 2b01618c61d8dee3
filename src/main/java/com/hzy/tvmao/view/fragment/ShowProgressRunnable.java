/*
 * Runnable, posted through TaskExecutor by StbRemoteFragment.showProgress, that asks
 * FavoriteManager to show progress on the fragment's activity.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.utils.ui.FavoriteManager;

class ShowProgressRunnable implements Runnable {

	final StbRemoteFragment fragment;

	ShowProgressRunnable(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FavoriteManager.getInstance().showProgress(fragment.getActivity());
	}

}
