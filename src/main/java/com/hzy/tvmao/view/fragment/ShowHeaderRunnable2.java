/*
 * Runnable queued from the fragment's onStart that rebinds the program header through the owning
 * fragment.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderRunnable2 implements Runnable{
	
	final TvShowDetailFragment owner;
	ShowHeaderRunnable2(TvShowDetailFragment ownr){
		owner = ownr;
	}
	
	
	@Override
	public void run() {
		owner.showHeaderView();
	}
	

}
