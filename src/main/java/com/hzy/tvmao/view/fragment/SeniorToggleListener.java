/*
 * Alternates the ViewFlipper between its first child and the next one, and sets the toggle
 * button's background to match the view that is showing.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.seldeno.atiy.R;

/**
 * 切换数字和高级值
 * 
 */
class SeniorToggleListener implements View.OnClickListener {
	
	final SlrCameraFragment fragment;
	
	SeniorToggleListener(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}
		
	@Override
	public void onClick(View v) {
		// Any child other than the first steps back, so with two children each click flips between
		// them.
		if (fragment.flipper.getDisplayedChild() == 0) {
			fragment.flipper.showNext();
			fragment.seniorButton.setBackgroundResource(R.drawable.remote_opennum_expend);
		} else {
			fragment.flipper.showPrevious();
			fragment.seniorButton
					.setBackgroundResource(R.drawable.remote_opensenior_normal);
		}
	}
}
