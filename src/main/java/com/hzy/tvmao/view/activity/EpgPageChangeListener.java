/*
 * Keeps the EPG screen in step with its ViewPager. When a page is selected it reports the event,
 * records the index, shows that group, checks the tab with the same id, centres the tab after
 * layout, and replaces any running channel load with one for the new page. The scroll callbacks
 * are left empty.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.ViewPager;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class EpgPageChangeListener implements ViewPager.OnPageChangeListener{
	
	final EpgChannelActivity activity;
	
	EpgPageChangeListener(EpgChannelActivity activity){
		this.activity=activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		Analytics.reportSimpleEvent(StatKeys.tvChannelOtherDay);
		activity.pageIndex=arg0;
		activity.showGroup(arg0);
		// Checks by id, so it requires the tabs' view ids to equal their page indices.
		activity.tabRadioGroup.check(activity.pageIndex);
		// 设置居中
		activity.tabRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new EpgTabScrollListener(this));
		// Cancelling the old task keeps a load for the previous page from finishing after the new
		// one starts. cancel(true) may also interrupt its thread.
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		// The day offset is groupOffset plus the page. For example, groupOffset 3 and page 2 load
		// 5.
		activity.loadTask = activity.new ChannelLoadTask(activity.groupOffset + activity.pageIndex);
		activity.loadTask.execute();
	}

}
