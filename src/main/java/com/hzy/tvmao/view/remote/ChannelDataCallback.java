/*
 * Handles a paged channel load. When the result holds a TvWallFavList, it filters the channels
 * into the page's channel bean, rebuilds the item list from both beans and replaces the adapter's
 * items. Other results are ignored, and the state view is left unchanged.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.bean.TvWallItem;
import com.seldeno.app.data.TvWallFavList;

import java.util.List;

class ChannelDataCallback implements AsyncLoader.ResultCallback {

	final TvWallProgramPage page;

	ChannelDataCallback(TvWallProgramPage page) {
		this.page = page;
	}

	@Override
	public void onResult(ResponseBean bean) {
		if (bean.getData() instanceof TvWallFavList) {
			TvWallFavList data = (TvWallFavList) bean.getData();
			page.applyChannelData(data);
			List<TvWallItem> items = TvWallItem.buildItems(page.channelBeans,
					page.programBeans);
			page.adapter.setItems(items);
		}
	}

}
