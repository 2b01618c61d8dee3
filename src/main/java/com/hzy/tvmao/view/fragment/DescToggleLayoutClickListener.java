/*
 * Registered on the description's "more" row: each click reports the unfold event, then switches
 * the description text view between full text and the first 120 characters plus an ellipsis. It
 * swaps the arrow icon and stores the new state in the view's tag (1 full, 0 folded).
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.atiy.R;

class DescToggleLayoutClickListener implements View.OnClickListener {
	final TvShowDetailFragment owner;
	DescToggleLayoutClickListener(TvShowDetailFragment ownr){
		owner = ownr;
	}
	@Override
	public void onClick(View v) {
		
		Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
		// The unboxing cast works because bindColumnDetail sets the tag to 0 before it attaches
		// this listener.
		int tag = (Integer) owner.descText.getTag();
		if (tag == 0) {
			owner.descButton.setImageResource(R.drawable.detail_desc_up);
			owner.descText.setText(owner.desc);
			owner.descText.setTag(1);
		} else {
			owner.descButton.setImageResource(R.drawable.detail_desc_down);
			owner.descText.setText(owner.desc.substring(0, 120) + "...");
			owner.descText.setTag(0);
		}
	}
}
