/*
 * Shows favorite channels and programs in a pull-to-refresh list. onBegin registers for three
 * favorite-change notifications, finds the views and posts ProgramRefreshTask. onFail creates the
 * loader and adapter and schedules an auto refresh. onBind starts a first load only when both
 * beans are null, and resetData nulls them to force that load. Result callbacks filter each
 * response through channel lookups, store it in the beans and rebuild the adapter's items from
 * both. onBind, the selection callbacks and onUnbind use the loader and adapter, so onFail must
 * run before them.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.FavChannelControl;
import com.hzy.tvmao.control.bean.FavChannelsBean;
import com.hzy.tvmao.control.bean.FavProgramsBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.adapter.TvWallFavAdapter;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.hzy.tvmao.view.widget.MultiStateView;
import com.seldeno.app.data.TvWallFavList;
import com.seldeno.atiy.R;

import java.util.Collections;
import java.util.Iterator;

public class TvWallProgramPage extends RemotePanel implements
        EventDispatcher.OnNotificationCallback, TvWallFavAdapter.FavActionListener {

	public static final String CONTENT_TEXT = TmApp.getInstance().getResources()
			.getString(R.string.text_tvwall_saved);

	PullToRefreshListView listView;
	TvWallFavAdapter adapter;
	MultiStateView stateView;
	FavChannelsBean channelBeans;
	FavProgramsBean programBeans;

	private FavChannelControl dataLoader;
	/**
	 * Page size for the later channel and program loads; the first load passes initialQuery in
	 * that position instead.
	 */
	private int pageSize = 6;
	private int initialQuery = -1;
	/**
	 * Start offsets passed to the next channel or program load. onBind resets them to 0, and the
	 * apply methods set them from each response.
	 */
	private int channelStart = 0;
	private int programStart = 0;

	public TvWallProgramPage(Context context, Callback listener, String title) {
		super(context, listener, title);
	}

	@Override
	public void onBegin() {
		EventDispatcher.getInstance().addObserver(this, NotificationType.FAVORITES_CHANGED);
		EventDispatcher.getInstance().addObserver(this, NotificationType.FAV_CHANNELS_CHANGED);
		EventDispatcher.getInstance().addObserver(this, NotificationType.FAV_PROGRAMS_CHANGED);
		this.stateView = (MultiStateView) findView(R.id.program_stateview);
		this.listView = (PullToRefreshListView) stateView
				.findViewById(R.id.tvwall_program_listview);
		ListViewHelper.setupRefreshLabels(this.listView);

		// blank footer at the end of the list
		TextView tv = new TextView(getContext());
		tv.setHeight(UiUtils.dpToPx(20.0F));
		tv.setBackgroundColor(TmApp.getInstance().getResources()
				.getColor(R.color.cn_white));
		listView.getRefreshableView().addFooterView(tv, null,
				false);

		TaskExecutor.execute(new ProgramRefreshTask(this));
	}

	@Override
	public void onDone() {
		this.listView
				.setOnRefreshListener(new ProgramRefreshListener(this));

		View errorView = stateView.getView(MultiStateView.ViewState.ERROR);
		View retryBtn = errorView.findViewById(R.id.tvwall_program_refresh);
		retryBtn.setOnClickListener(new ProgramRetryClickListener(this));
	}

	@Override
	public void onFail() {
		this.dataLoader = new FavChannelControl();
		this.adapter = new TvWallFavAdapter(this, getContext());
		this.listView.setAdapter(adapter);
		scheduleAutoRefresh();
	}

	private void scheduleAutoRefresh() {
		TaskExecutor.execute(new AutoRefreshTask(this), 300);
	}

	public void resetData() {
		channelBeans = null;
		programBeans = null;
		onBind();
	}

	@Override
	public void onBind() {
		// Both beans are null only after construction or resetData, so repeated binds do not start
		// duplicate loads.
		if (channelBeans == null && programBeans == null) {
			channelBeans = new FavChannelsBean();
			programBeans = new FavProgramsBean();
			programStart = 0;
			channelStart = 0;
			dataLoader.loadFavChannels(0, initialQuery, 0,
					new ProgramLoadCallback(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_tvwall_program;
	}

	@Override
	public void onChannelSelected() {
		dataLoader.loadFavChannels(channelStart, pageSize, 1,
				new ChannelDataCallback(this));
	}

	@Override
	public void onProgramSelected() {
		dataLoader.loadFavChannels(programStart, pageSize,
				2, new ProgramDataCallback(this));
	}

	@Override
	public void release() {
	}

	void applyProgramData(TvWallFavList data) {
		// Removes programs with no usable channel from the response list in place, before that
		// list is stored in programBeans.
		Iterator<TvWallFavList.TvWallFavProgram> iter = data.programDatas.list.iterator();
		while (iter.hasNext()) {
			TvWallFavList.TvWallFavProgram channelBean = iter.next();
			LineupChannel channel = null;

			// Sorts the program's channels by their natural order so lookups try them in that
			// order; this requires ChannelPlaying to be Comparable.
			Collections.sort(channelBean.list);

			for (int i = 0; i < channelBean.list.size(); i++) {
				TvWallFavList.TvWallFavProgram.ChannelPlaying c = channelBean.list.get(i);
				// Each channel is looked up first with third argument 1, then with 0, and the
				// first hit with status 0 ends the search. For example, if A gives status 2 and
				// then null, and B gives status 0 with 1, B ends the search and the program is
				// kept.
				channel = ChannelDao.getInstance().findLineupByChannel(c.cid, c.ctry,
						1);
				if (channel != null && channel.status == 0) {
					break;
				} else {
					channel = ChannelDao.getInstance().findLineupByChannel(c.cid,
							c.ctry, 0);

					if (channel != null
							&& channel.status == 0) {
						break;
					}
				}
			}

			// A program whose looked-up channels were all missing or had a status other than 0
			// is removed.
			if (channel == null || channel.status != 0) {
				// An empty channel list leaves channel null, so such a program is removed as well.
				iter.remove();
			}
		}
		programBeans.setFinished(data.programDatas.isEnd == 1);
		programBeans.setPrograms(data.programDatas.list);
		programBeans.setDate(data.programDatas.nowTime);
		this.programStart += data.programDatas.start;
	}

	final void applyChannelData(TvWallFavList data) {
		// drop channels that are not found or whose status is 1
		Iterator<TvWallFavList.TvWallFavChannel> iter = data.channelDatas.list.iterator();
		while (iter.hasNext()) {
			TvWallFavList.TvWallFavChannel channelBean = iter.next();
			LineupChannel channel = ChannelDao.getInstance().findLineupByChannel(
					channelBean.cid, channelBean.ctry, channelBean.ishd);
			if (channel != null && channel.status != 1) {
				continue;
			}
			iter.remove();
		}
		channelBeans.setDate(data.channelDatas.nowTime);
		channelBeans.setChannels(data.channelDatas.list);
		channelBeans.setFinished(data.channelDatas.isEnd == 1);
		this.channelStart = data.channelDatas.start;
	}

	@Override
	public void onNotification(EventDispatcher.Event e) {
		if (e == null) {
			return;
		}
		if (e.type == NotificationType.FAVORITES_CHANGED
				|| e.type == NotificationType.FAV_CHANNELS_CHANGED
				|| e.type == NotificationType.FAV_PROGRAMS_CHANGED) {
			// Schedules the list's refreshing state, then clears both beans and reloads at once so
			// the list reflects the changed favorites. Null events and other notification types
			// are ignored.
			scheduleAutoRefresh();
			resetData();
		}
	}

	@Override
	public void onUnbind() {
		adapter.notifyDataSetChanged();
	}

}
