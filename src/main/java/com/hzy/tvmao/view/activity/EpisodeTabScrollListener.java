/*
 * Centres the checked episode tab in its HorizontalScrollView once, after the next layout, and
 * then unregisters itself. The scroll position is max(0, left - width/2), so tabs near the start
 * stay at 0.
 */
package com.hzy.tvmao.view.activity;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

class EpisodeTabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final DramaEpiContainerActivity activity;
	
	EpisodeTabScrollListener(DramaEpiContainerActivity activity){
		this.activity=activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		final RadioButton checkedView = (RadioButton) activity.episodeGroup
				.findViewById(activity.episodeGroup.getCheckedRadioButtonId());
		if (checkedView != null) {
			// 获取当前按钮x坐标
			final int x = checkedView.getLeft();
			HorizontalScrollView scrollView = (HorizontalScrollView) activity.episodeGroup.getParent();
			// 设置滚动位置
			scrollView.scrollTo(Math.max(0, x - (scrollView.getWidth() / 2)), 0);
		}
		// Runs even when no tab is checked, so a single registration never scrolls more than once.
		activity.episodeGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
