/*
 * Centres the checked EPG tab once after a page change. It reaches the activity through the
 * EpgPageChangeListener that registered it, scrolls the tab group's parent HorizontalScrollView,
 * and then unregisters itself.
 */
package com.hzy.tvmao.view.activity;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

class EpgTabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final EpgPageChangeListener pageListener;
	
	EpgTabScrollListener(EpgPageChangeListener pageListener){
		this.pageListener = pageListener;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		final RadioButton checkedView = (RadioButton) pageListener.activity.tabRadioGroup
				.findViewById(pageListener.activity.tabRadioGroup.getCheckedRadioButtonId());
		if (checkedView != null) {
			// 获取当前按钮x坐标
			final int x = checkedView.getLeft();
			HorizontalScrollView scrollView = (HorizontalScrollView) pageListener.activity.tabRadioGroup.getParent();
			// 设置滚动位置
			scrollView.scrollTo(Math.max(0, x - (scrollView.getWidth() / 2)), 0);
		}
		// Removed whether or not a tab was found. Each page change adds a fresh instance, so a
		// copy left behind would keep re-centring on every layout.
		pageListener.activity.tabRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
