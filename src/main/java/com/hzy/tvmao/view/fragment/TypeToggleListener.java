/*
 * Click handler for the channel-type button. It logs the event and toggles the type list by the
 * button's tag, where 0 means collapsed; with no tag, nothing changes on screen.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class TypeToggleListener implements android.view.View.OnClickListener {

	final StbRemoteFragment fragment;

	TypeToggleListener(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.twAllCategory);
		if (v.getTag() != null) {
			if ((Integer) v.getTag() == 0) {
				// The grid is refreshed before it is shown so the current page's highlight is up
				// to date.
				fragment.typeAdapter.refresh();
				fragment.expandTypes();
			} else {
				fragment.collapseTypes();
			}
		}
	}

}
