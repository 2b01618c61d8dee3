/*
 * Page-change listener for the TV wall tabs, in which only page selection does anything. It logs a
 * category-switch event and stores the selected page's title in PrefStore.
 * StbRemoteFragment.selectSavedPage reads that title back to reopen the same tab.
 */
package com.hzy.tvmao.view.fragment;

import android.support.v4.view.ViewPager;

import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final StbRemoteFragment fragment;

	PageChangeListener(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Analytics.reportSimpleEvent(StatKeys.twSwitchCategory);
		// pageTitles is filled by fillTypeList in the same order as pages and the pager, so
		// position indexes the matching title.
		PrefStore.getInstance().putString(PrefKeys.tvwallSelectedTabKey,
				fragment.pageTitles.get(position));
	}

}
