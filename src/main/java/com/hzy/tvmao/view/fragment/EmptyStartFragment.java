/*
 * Placeholder fragment that only inflates its layout; its begin and fail hooks do nothing.
 */
package com.hzy.tvmao.view.fragment;

import com.seldeno.atiy.R;

public class EmptyStartFragment extends BaseRemoterFragment {

	@Override
	public void onBegin() { }

	@Override
	public void onFail() { }

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_empty_start;
	}

}
