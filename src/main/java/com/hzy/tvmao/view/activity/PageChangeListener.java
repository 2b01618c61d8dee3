/*
 * Keeps the episode screen in step with its ViewPager. When a page is selected it records the
 * index, checks the tab with the same id, retitles the screen with the episode number and centres
 * the tab after layout. The scroll callbacks are left empty.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.ViewPager;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final DramaEpiContainerActivity activity;

	PageChangeListener(DramaEpiContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.selectedIndex = position;
		// Checks by id, so it requires episode tab ids to equal page indices.
		activity.episodeGroup.check(activity.selectedIndex);
		// The title shows the one-based number between two string resources. For example, position
		// 0 gives number 1.
		activity.setTitle(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di)+ (activity.selectedIndex +1)+TmApp.getInstance().getResources().getString(R.string.text_dramaepi_ji));
		// 设置居中
		activity.episodeGroup.getViewTreeObserver().addOnGlobalLayoutListener(new TabScrollLayoutListener(this));
	}
}
