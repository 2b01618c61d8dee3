/*
 * Click handler for one item of the type grid. It collapses the type list, then moves the
 * fragment's pager to the page at the captured position.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class TypeItemClickListener implements android.view.View.OnClickListener {

	final StbRemoteFragment.TypeGridAdapter adapter;
	final int position;

	TypeItemClickListener(StbRemoteFragment.TypeGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.collapseTypes();
		adapter.fragment.viewPager.setCurrentItem(position);
	}

}
