/*
 * Handles the first load that onBind starts. No response switches to the error state without
 * ending the pull refresh. A TvWallFavList result ends the refresh, applies the channel and
 * program data, rebuilds the items from both beans and shows either the empty state or the
 * content.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.bean.TvWallItem;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.view.widget.MultiStateView;
import com.seldeno.app.data.TvWallFavList;

import java.util.List;

class ProgramLoadCallback implements AsyncLoader.ResultCallback {

	final TvWallProgramPage page;

	ProgramLoadCallback(TvWallProgramPage page) {
		this.page = page;
	}

	@Override
	public void onResult(ResponseBean bean) {
		if (bean.isNoResponse()) {
			page.stateView.setViewState(MultiStateView.ViewState.ERROR);
		} else if (bean.getData() instanceof TvWallFavList) {
			if (page.listView != null) {
				page.listView.onRefreshComplete();
				ListViewHelper.updateLastUpdatedLabel(page.listView);
			}
			TvWallFavList data = (TvWallFavList) bean.getData();
			// Each list is applied only when it is non-null and non-empty, because the apply
			// methods iterate it directly. A skipped list leaves in place the fresh bean that
			// onBind created.
			if (data.channelDatas.list != null
					&& !data.channelDatas.list.isEmpty()) {
				page.applyChannelData(data);
			}
			if (data.programDatas.list != null
					&& !data.programDatas.list.isEmpty()) {
				page.applyProgramData(data);
			}

			List<TvWallItem> items = TvWallItem.buildItems(page.channelBeans,
					page.programBeans);

			if (items.isEmpty()) {
				page.stateView.setViewState(MultiStateView.ViewState.EMPTY);
			} else {
				page.stateView.setViewState(MultiStateView.ViewState.CONTENT);
				page.adapter.setItems(items);
			}
		}

	}

}
