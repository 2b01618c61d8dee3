/*
 * Sets the text shown by a pull-to-refresh view: labels for pulling, releasing and refreshing at
 * both ends, and a last-updated time.
 */
package com.hzy.tvmao.utils.ui;

import android.text.format.DateUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.pulltorefresh.ILoadingLayout;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase.Mode;
import com.seldeno.atiy.R;

public class ListViewHelper {
	/*****
	 * 设置pulllistview的状态标签
     */
	public static void setupRefreshLabels(PullToRefreshBase<?> refreshableView) {
		// A null view is ignored. The mode is BOTH while the labels are set and PULL_FROM_START
		// when the method returns, so the pull-up labels are in place but pull-up stays off until
		// a caller changes the mode.
		if (refreshableView != null) {
			refreshableView.setMode(Mode.BOTH);
            //set pull down label
            ILoadingLayout startLabels = refreshableView
                    .getLoadingLayoutProxy(true, false);
            startLabels.setPullLabel(TmApp.getApp().getResources()
                    .getString(R.string.text_ptrutil_pullrefresh));// 正常提示
            startLabels.setRefreshingLabel(TmApp.getApp().getResources()
                    .getString(R.string.text_ptrutil_refreshing));// 刷新提示
            startLabels.setReleaseLabel(TmApp.getApp().getResources()
                    .getString(R.string.text_ptrutil_s_refresh));// 释放提示
            //set pull up label
            ILoadingLayout endLabels = refreshableView.getLoadingLayoutProxy(
                    false, true);
            // At the end, the pull and release labels share the load-more string; only the
            // refreshing label differs.
            endLabels.setPullLabel(TmApp.getApp().getResources()
                    .getString(R.string.text_ptrutil_loadmore));// 正常提示
            endLabels.setRefreshingLabel(TmApp.getApp().getResources()
                    .getString(R.string.text_ptrutil_loading));
            endLabels.setReleaseLabel(TmApp.getApp().getResources()
                    .getString(R.string.text_ptrutil_loadmore));// 释放提示
            
            refreshableView.setMode(Mode.PULL_FROM_START);
		}
	}

    /*****
     * 设置PullListView刷新的时间
     */
	public static void updateLastUpdatedLabel(PullToRefreshBase<?> refreshableView) {
		// Prefixes the current time of day (FORMAT_SHOW_TIME, no date) with the update-time
		// string, for example the prefix then 14:05, and applies it through the default loading
		// layout proxy.
		if (refreshableView != null) {
			String label = DateUtils.formatDateTime(TmApp.getApp(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME );
			refreshableView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    TmApp.getApp().getResources().getString(R.string.text_ptrutil_updatetime) + label);
		}
	}
}
