/*
 * Shows the schedule for the page title in a pull-to-refresh list inside a multi-state view.
 * onBegin finds the views, adds a blank footer and installs the adapter. onDone wires pull-down
 * refresh and the retry button, both of which ask the outer listener to reload. onBind ends any
 * running refresh and fills the list from ScheduleManager's schedule for the title, or shows the
 * error state when there is none. onDone and onBind read views that onBegin sets, so onBegin has
 * to run first.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ScheduleManager;
import com.hzy.tvmao.model.legacy.api.data.ScheduleData;
import com.hzy.tvmao.model.legacy.api.data.program.ProgramItem;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.adapter.TvWallProgramAdapter;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.hzy.tvmao.view.widget.MultiStateView;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * Legacy tv wall page
 */
public class LegacyTvWallPage extends RemotePanel {

	PullToRefreshListView listView;
	MultiStateView stateView;
	private TvWallProgramAdapter adapter;

	public LegacyTvWallPage(Context context, Callback listener, String title) {
		super(context, listener, title);
	}

	@Override
	public void onBegin() {
		this.stateView = (MultiStateView) findView(R.id.program_stateview);
		this.listView = (PullToRefreshListView) stateView
				.findViewById(R.id.tvwall_program_listview);
		ListViewHelper.setupRefreshLabels(this.listView);

		// blank footer at the end of the list
		TextView tv = new TextView(getContext());
		tv.setHeight(UiUtils.dpToPx(20.0F));
		tv.setBackgroundColor(TmApp.getInstance().getResources()
				.getColor(R.color.cn_white));
		// Because isSelectable is false, the footer row cannot be selected; it only pads the end
		// of the list.
		listView.getRefreshableView().addFooterView(tv, null,
				false);

		this.adapter = new TvWallProgramAdapter(getContext(), getTitle());
		this.listView.setAdapter(adapter);
	}

	@Override
	public void onDone() {

		this.listView
				.setOnRefreshListener(new LegacyRefreshListener(this));

		View errorView = stateView.getView(MultiStateView.ViewState.ERROR);
		View retryBtn = errorView.findViewById(R.id.tvwall_program_refresh);
		retryBtn.setOnClickListener(new LegacyRetryClickListener(this));
	}

	@Override
	public void onFail() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_tvwall_program;
	}

	@Override
	public void onBind() {
		if (this.listView != null) {
			listView.onRefreshComplete();
			ListViewHelper.updateLastUpdatedLabel(listView);
		}
		ScheduleData.ProgramSchedule schedule = ScheduleManager.getInstance().getSchedule(
				getTitle());
		if (schedule != null) {
			if (stateView.getViewState() != MultiStateView.ViewState.CONTENT) {
				stateView.setViewState(MultiStateView.ViewState.CONTENT);
			}
			List<ProgramItem> items = schedule.getItems();
			adapter.setItems(items);
		} else {
			stateView.setViewState(MultiStateView.ViewState.ERROR);
		}
	}

	public void scheduleLoad() {
		TaskExecutor.execute(new ChannelHighlightTask(this), 500);
	}

	/**
	 * Returns the on-screen row for the index if it is visible, otherwise a detached view built by
	 * the adapter. For example, first visible 3 with 5 children gives last 7. Index 5 maps to
	 * child 2, while index 1 falls outside and is built with getView.
	 */
	final View getItemView(int index, ListView lv) {
		int first = lv.getFirstVisiblePosition();
		int last = first + lv.getChildCount() - 1;
		return (index >= first && index <= last) ? lv.getChildAt(index - first)
				: lv.getAdapter().getView(index, null, lv);
	}

	@Override
	public void release() {
		if (listView != null) {
			// Puts the list into its refreshing state without firing LegacyRefreshListener, so no
			// reload is requested.
			listView.setRefreshingWithoutCallback();
		}
	}

	@Override
	public void onUnbind() {
		adapter.notifyDataSetChanged();
	}

}
