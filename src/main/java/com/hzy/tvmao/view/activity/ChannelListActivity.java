/*
 * Shows the stored channel lineup as a pull-to-refresh list. Each row shows a logo, number, name,
 * a pay or HD badge, and the programme on air when one is known. onResume reloads the lineup
 * through loadChannels, which moves the leading run of channels numbered 0 to the end.
 * loadChannels then copies the result into visibleChannels for ChannelListAdapter and asks
 * DataController for playing-programme data through a ChannelDataCallback. The adapter reads
 * visibleChannels and programMap each time a row is bound. A menu action opens the lineup editor.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ListViewHelper;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView;
import com.seldeno.app.data.PlayingProgramData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 频道浏览
 */
public class ChannelListActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView pullToRefreshList;
	private ListView listView;
	EditText searchEdit;
    View clearButton;
    View progressView;
	
	/**
	 * The full lineup from the last load, reordered by moveUnnumberedChannelsToEnd.
	 */
	List<LineupChannel> channels = new ArrayList<LineupChannel>(); // only lineup
	/**
	 * Rows the adapter shows; loadChannels refills it as its own copy of channels, so changing
	 * this list leaves the full lineup list intact.
	 */
	List<LineupChannel> visibleChannels = new ArrayList<LineupChannel>(); // only lineup
	/**
	 * Created by the field initializer, before onBegin attaches it to the pull-to-refresh list.
	 */
	ChannelListAdapter adapter = new ChannelListAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channellist);
	}
	@Override
	public void onBegin() {
		ActionBar bar = getSupportActionBar(); //设置ActionBar无图标
		if(bar != null) {
			bar.setIcon(null);
			bar.setDisplayUseLogoEnabled(false);
			bar.setTitle(TmApp.getInstance().getResources().getString(R.string.text_c_list_pdan));
		}

        progressView = findViewById(R.id.frame_progress);

		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.channellist_lv);
		listView = pullToRefreshList.getRefreshableView();
        searchEdit = (EditText) findViewById(R.id.channellist_search_et);
        clearButton = findViewById(R.id.channellist_search_clear_button);
		// init list
		pullToRefreshList.setEmptyView(findViewById(R.id.channellist_emptyview));
		pullToRefreshList.setAdapter(adapter);
		// Only pulling down from the top starts a refresh; the refresh listener itself is attached
		// later in onDone.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ListViewHelper.setupRefreshLabels(pullToRefreshList);
	}
	@Override
	public void onDone() {
		pullToRefreshList.setOnRefreshListener(new ChannelListRefreshListener(this));
        listView.setOnTouchListener(new ChannelListTouchListener(this));
        searchEdit.setOnClickListener(new FocusSearchClickListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener2(this));
        searchEdit.addTextChangedListener(new ChannelSearchWatcher2(this));
	}
	@Override
	public void onFail() {
	}
	
	@Override
	protected void onResume() {
		// Loading before super.onResume means each return to this screen, for example back from
		// the editor opened by the menu, re-reads the lineup from ChannelDao.
		loadChannels();
		super.onResume(); 
	}
	
	/** 加载频道列表并请求正在播放的节目 */
	final void loadChannels() {		
		// Replaces the list object on each call; a null result returns early and leaves
		// visibleChannels holding the previous load.
		channels = ChannelDao.getInstance().getFilteredLineupList(false);
		if(channels == null)
			return;
    	moveUnnumberedChannelsToEnd();	
        visibleChannels.clear();
        visibleChannels.addAll(channels);
        DataController dataController = new DataController();
		// Playing-programme data is requested for the full reordered lineup, and the callback is
		// handed this activity.
		dataController.loadDramaBaseDataForList(channels, new ChannelDataCallback(this));
	}
	
	/**
	 * Moves only the leading run of channels numbered 0, because the scan stops at the first
	 * non-zero number. For numbers 0, 0, 3, 8 the result is 3, 8, 0, 0, while a 0 found after a
	 * numbered channel is never collected. Moved channels keep their relative order.
	 */
	private void moveUnnumberedChannelsToEnd() {
		//移动到最后
		List<LineupChannel> localChannels = new ArrayList<LineupChannel>();      
        for (int index = 0; index < channels.size(); index++) {
			LineupChannel c = channels.get(index);       
        	if(c.channelNum != 0) {
        		break;
        	}        	
        	if(c.channelNum == 0) {
        		localChannels.add(c); 
        	}        	
        }
        channels.removeAll(localChannels);
        channels.addAll(localChannels);		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	// --------------------------------------------------------- Menu Method
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String editChannel = TmApp.getInstance().getResources().getString(R.string.text_lineupedit_c);
    	// Item id 222 is the one onOptionsItemSelected checks, so both places must change
    	// together.
    	MenuItem menuItem = menu.add(Menu.NONE, 222, Menu.NONE, editChannel);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Logs the edit event before opening ChannelListEditorActivityV2; the lineup is re-read in
		// onResume when this screen comes back.
		if(item.getItemId() == 222) {
			Analytics.reportSimpleEvent(StatKeys.chtbEditChannel);
			Intent intent2 = new Intent(this, ChannelListEditorActivityV2.class);
			startActivity(intent2);
		}
		return super.onOptionsItemSelected(item);
	}


	/** ChannelListAdapter - 列表适配器 */
	class ChannelListAdapter extends BaseAdapter {		
		final ChannelListActivity activity = ChannelListActivity.this;
		private ChannelListAdapter() {}

		@Override
		public int getCount() {
			return visibleChannels.size();
		}
		
		@Override
		public Object getItem(int position) {
			return visibleChannels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChannelItemHolder holder;
			// Rows are recycled: a row is inflated and its views cached in a ChannelItemHolder tag
			// only when convertView is null, otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(ChannelListActivity.this).inflate(
						R.layout.layout_channellist_item, null);
				holder = new ChannelItemHolder();
				holder.logo = (ImageView) convertView.findViewById(R.id.channellist_item_img);
				holder.nameText = (TextView) convertView.findViewById(R.id.channellist_item_tvname);
				holder.numberText = (TextView)convertView.findViewById(R.id.channellist_item_channelnum);
		    	holder.monitorButton = (View)convertView.findViewById(R.id.channellist_imgbtn_monitor);
		    	holder.hdIcon = (ImageView)convertView.findViewById(R.id.channellist_hdicon);
		    	holder.epgText = (TextView) convertView.findViewById(R.id.channellist_item_epgname);
				convertView.setTag(holder);
			} else {
				holder = (ChannelItemHolder) convertView.getTag();
			}
			LineupChannel channelObj = visibleChannels.get(position);
	    	holder.nameText.setText(channelObj.channelName);
	    	holder.numberText.setText(channelObj.channelNum+"");
	    	// A paid channel (fee 1) shows the pay badge even if it is also HD. Otherwise hd 0
	    	// hides the badge with INVISIBLE, keeping its space, and any other hd value shows the
	    	// HD badge.
	    	if(channelObj.fee == 1) {
	    		holder.hdIcon.setImageResource(R.drawable.tvwall_pay);
	    		holder.hdIcon.setVisibility(View.VISIBLE);
	    	} else {
	    		if(channelObj.hd == 0) {
		    		holder.hdIcon.setVisibility(View.INVISIBLE);
		    	} else {
		    		holder.hdIcon.setImageResource(R.drawable.tvwall_hd); 
		    		holder.hdIcon.setVisibility(View.VISIBLE);
		    	}
	    	}
			ImageLoaderHelper.getInstance().display(holder.logo,channelObj.logo, R.drawable.default_channel);
			// Listeners are set again on every bind because a recycled row would otherwise keep
			// those of the channel it showed before.
			convertView.setOnLongClickListener(new ChannelLongClickListener(this, channelObj) );				
			//给切换按钮添加事件
			holder.monitorButton.setOnClickListener(new ChannelSwitchClickListener(this, channelObj));	
			
			// The key joins channelId, hd and countryId as text with no separator; channelId 12,
			// hd 1 and countryId 86 give "12186". It must match how programMap keys are built.
			String key = String.valueOf(channelObj.channelId)+String.valueOf(channelObj.hd)+channelObj.countryId;
			if(programMap != null && programMap.containsKey(key)) {
				PlayingProgramData.PairPlayingProgram pairPlayingProgram = programMap.get(key);
				String epi = "";
	            // The episode number appears in brackets only when non-zero: sn "News" with epi 3
	            // gives "News(3)", and with epi 0 just "News".
	            if(pairPlayingProgram.epi!=0)
	            	epi = "("+pairPlayingProgram.epi+")";
				holder.epgText.setText(pairPlayingProgram.sn + epi);
				holder.epgText.setVisibility(View.VISIBLE);
			} else {
				// GONE removes the programme line from the layout when no entry exists, so a
				// recycled row never keeps another channel's programme.
				holder.epgText.setVisibility(View.GONE);
			}
			// The click listener is given the row position, while the long-click and switch
			// listeners are given the channel object itself.
			convertView.setOnClickListener(new ChannelEpgClickListener(this, position));
			return convertView;
		}
	}
	
	/**ChannelItemHolder-频道项目封装*/
    protected static class ChannelItemHolder {
    	/** 频道logo */
    	public ImageView logo;
    	/** 频道名称 */
    	public TextView nameText;
    	/** 频道号码 */
    	public TextView numberText;
    	/** 切台按钮 */
    	public View monitorButton;
    	/** 是否为高清频道 */
    	public ImageView hdIcon;
    	/** 频道当前EPG */
    	public TextView epgText;
	}

    /**
     * Now-playing programmes keyed by the channelId, hd and countryId string built in getView; it
     * starts empty, so rows show no programme line until entries are added.
     */
    HashMap<String, PlayingProgramData.PairPlayingProgram> programMap = new HashMap<String, PlayingProgramData.PairPlayingProgram>();
}
