/*
 * Centres the checked episode tab once after a page change. It reaches the activity through the
 * PageChangeListener that registered it, scrolls the group's parent HorizontalScrollView, and then
 * unregisters itself.
 */
package com.hzy.tvmao.view.activity;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

class TabScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final PageChangeListener pageListener;
	
	TabScrollLayoutListener(PageChangeListener pageListener){
		this.pageListener=pageListener;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		final RadioButton checkedView = (RadioButton) pageListener.activity.episodeGroup
				.findViewById(pageListener.activity.episodeGroup.getCheckedRadioButtonId());
		if (checkedView != null) {
			// 获取当前按钮x坐标
			final int x = checkedView.getLeft();
			HorizontalScrollView scrollView = (HorizontalScrollView) pageListener.activity.episodeGroup.getParent();
			// 设置滚动位置
			scrollView.scrollTo(Math.max(0, x - (scrollView.getWidth() / 2)), 0);
		}
		// Removed unconditionally. Each page change adds a new instance, so leaving this one
		// registered would repeat the scroll on every later layout.
		pageListener.activity.episodeGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
