/*
 * The retry button first leaves the error state for content. resetData then clears both beans so
 * onBind reloads, and the load callback sets the final state.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.view.widget.MultiStateView;

class ProgramRetryClickListener implements View.OnClickListener {

	final TvWallProgramPage page;

	ProgramRetryClickListener(TvWallProgramPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		AppLogger.debug("onRefresh");
		page.stateView.setViewState(MultiStateView.ViewState.CONTENT);
		page.resetData();
	}

}
