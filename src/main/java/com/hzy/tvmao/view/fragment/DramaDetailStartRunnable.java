/*
 * Task queued from onStart on the third details page; it binds the program header through
 * loadHeader.
 */
package com.hzy.tvmao.view.fragment;

class DramaDetailStartRunnable implements Runnable {
	final DramaDetailFragment fragment;

	DramaDetailStartRunnable(DramaDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadHeader();
	}
}
