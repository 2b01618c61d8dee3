/*
 * Scrolls the EPG tab strip once, after the next layout pass, so that the checked tab sits near
 * the middle of the strip. It reads the checked radio button's left edge from the activity's
 * tabRadioGroup, scrolls the parent HorizontalScrollView, and then unregisters itself.
 */
package com.hzy.tvmao.view.activity;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

class EpgChannelTabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final EpgChannelActivity activity;
	
	EpgChannelTabScrollListener(EpgChannelActivity activity){
		this.activity=activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		final RadioButton checkedView = (RadioButton) activity.tabRadioGroup
				.findViewById(activity.tabRadioGroup.getCheckedRadioButtonId());
		if (checkedView != null) {
			// 获取当前按钮x坐标
			final int x = checkedView.getLeft();
			// The cast requires tabRadioGroup's direct parent to be a HorizontalScrollView. Any
			// other parent throws ClassCastException.
			HorizontalScrollView scrollView = (HorizontalScrollView) activity.tabRadioGroup.getParent();
			// 设置滚动位置
			scrollView.scrollTo(Math.max(0, x - (scrollView.getWidth() / 2)), 0);
		}	
		// Removal happens even when no button is checked, so each registration gives at most one
		// scroll. Without it the strip would jump back on every later layout.
		activity.tabRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
