/*
 * Expands or collapses one guest grid. The more row's tag holds the state (0 collapsed, 1
 * expanded). A click tells the grid's GuestsAdapter to show every role or only the first three,
 * flips the arrow icon to match and stores the new state.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.view.widget.GridViewEx;
import com.seldeno.app.data.TvcsectionData.SimpleRole;
import com.seldeno.atiy.R;

import java.util.List;

class GuestMoreClickListener implements View.OnClickListener {
	final TvShowDetailFragment owner;
	final GridViewEx gridView ;
	final View moreLayout;
	final ImageView moreIcon;
	GuestMoreClickListener(TvShowDetailFragment ownr, final View moreLayout,GridViewEx gridView,ImageView moreIcon){
		owner = ownr;
		this.moreLayout = moreLayout;
		this.gridView = gridView;
		this.moreIcon = moreIcon;
	}
	@Override
	public void onClick(View v) {
		// The fragment sets this tag to 0 before attaching the listener, so the cast always finds
		// an Integer.
		int tag = (Integer) moreLayout.getTag();
		@SuppressWarnings("unchecked")
		List<SimpleRole> roles = (List<SimpleRole>) gridView.getTag();
		if (tag == 0) {
			((TvShowDetailFragment.GuestsAdapter)gridView.getAdapter()).setShowAll(true);
			moreLayout.setTag(1);
			moreIcon.setImageResource(R.drawable.detail_desc_up);
		} else {
			((TvShowDetailFragment.GuestsAdapter)gridView.getAdapter()).setShowAll(false);
			moreIcon.setImageResource(R.drawable.detail_desc_down);
			moreLayout.setTag(0);
		}

	}
}
