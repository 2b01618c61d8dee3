/*
 * Click handler for one cell of the episode grid. It moves the activity's pager to that cell's
 * fixed position and then animates the drawer closed.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class EpisodeItemClickListener implements View.OnClickListener{
   final DramaEpiContainerActivity.EpisodeGridAdapter adapter;
   /**
    * Position captured when the cell's listener was made, and used as the pager page index.
    */
   final int position;
   EpisodeItemClickListener(DramaEpiContainerActivity.EpisodeGridAdapter adapter,int position){
	   this.adapter=adapter;
	   this.position=position;
   }
	@Override
	public void onClick(View v) {
		adapter.activity.pager.setCurrentItem(position);
		adapter.activity.drawer.animateClose();
	}
	
}
