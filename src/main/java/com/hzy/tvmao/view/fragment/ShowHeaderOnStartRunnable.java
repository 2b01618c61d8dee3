/*
 * Runnable passed to TaskExecutor that asks the owning fragment to bind its program header view.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderOnStartRunnable implements Runnable{
	
	final TvShowDetailFragment owner;
	ShowHeaderOnStartRunnable(TvShowDetailFragment ownr){
		owner = ownr;
	}
	@Override
	public void run() {
		owner.showHeaderView();
	}

}
