/*
 * Click handler that flips the fragment's description between its full text and a 120-character
 * excerpt with "...", swapping the arrow icon. The text view's tag holds the state it shares with
 * the fragment: 0 is folded, 1 is expanded.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.atiy.R;

class DescToggleClickListener2 implements View.OnClickListener {
	final TvShowDetailFragment owner;
	DescToggleClickListener2(TvShowDetailFragment ownr){
		owner = ownr;
	}
	@Override
	public void onClick(View v) {
		//切换
		Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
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
