/*
 * Edits one lineup channel passed in through the intent, and shows matching channel names from a
 * server response as a tappable list. onBegin looks up the views, onDone attaches the listeners,
 * and onFail applies the intent data to the title and checkboxes. onFail uses views found in
 * onBegin, so onBegin has to run first. onDataLoaded receives the channel results, wraps them in
 * ChannelSearchHolder and sizes the list with adjustListHeight so that at most five rows show.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.app.data.ChannelData;
import com.seldeno.atiy.R;

import java.util.List;

public class ChannelInfoEditorActivityV2 extends BaseActivity implements AsyncLoader.ResultCallback{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_channeleditv2);		
	}
	/**频道修改*/
    LineupChannel channelInfo;

	EditText channelNumEdit;
	EditText channelNameEdit;

	ListView channelListView;

	private Button saveButton;
	CheckBox increaseCheckBox;
	CheckBox hdCheckBox;


	DataController channelController;
	private List<ChannelData.Channel> channelList;
	ChannelData.Channel channel;
	@Override
	public void onBegin() {
		channelNumEdit = (EditText) findViewById(R.id.channeledit_channelnum);
		channelNameEdit = (EditText) findViewById(R.id.channeledit_channelname);
		saveButton = (Button) findViewById(R.id.channeledit_save);
		hdCheckBox = (CheckBox)findViewById(R.id.channeledit_ishd);
		increaseCheckBox = (CheckBox) findViewById(R.id.channeledit_isIncrease);
		channelListView=(ListView)findViewById(R.id.channeledit_completelist);
		// 设置checkBox样式
		increaseCheckBox.setButtonDrawable(UiUtils.createStateSelector(R.drawable.eidt_channel_empty, R.drawable.eidt_channel_play));
		hdCheckBox.setButtonDrawable(com.hzy.tvmao.utils.ui.UiUtils.createStateSelector(R.drawable.eidt_channel_empty,R.drawable.eidt_channel_play));
		// The channel number field is display-only on this screen.
		channelNumEdit.setEnabled(false);
	}

	@Override
	public void onDone() {
		// Each listener is constructed with this activity so it can reach the views found in
		// onBegin.
		saveButton.setOnClickListener(new ChannelInfoSaveListener(this));
		channelNameEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		channelNameEdit.addTextChangedListener(new SearchTextWatcher(this));
		increaseCheckBox.setOnCheckedChangeListener(new IncreaseCheckListener(this));
		hdCheckBox.setOnCheckedChangeListener(new FeeCheckListener(this));
	}


	@Override
	public void onFail() {
		channelController = new DataController();
		// getExtras() must not be null here, so the caller has to start this screen with an extras
		// bundle; a missing "channelInfo" key leaves the title and checkboxes as the layout
		// defines them.
		channelInfo = (LineupChannel)getIntent().getExtras().getSerializable("channelInfo");
		if(channelInfo != null) {
			setTitle(TmApp.getInstance().getResources().getString(R.string.text_c_edit_zai)+channelInfo.channelName+TmApp.getInstance().getResources().getString(R.string.text_c_edit_crpd));
			// Any hd value other than 0 counts as HD, so 1 and 2 both tick the box.
			if(channelInfo.hd== 0) {
				hdCheckBox.setChecked(false);
			} else {
				hdCheckBox.setChecked(true);
			}
			// The increase checkbox is shown only when a channel was passed in, labelled with that
			// channel's name plus a resource suffix.
			increaseCheckBox.setVisibility(View.VISIBLE);
			increaseCheckBox.setText(channelInfo.channelName+TmApp.getInstance().getResources().getString(R.string.text_c_edit_wh));
		}
	}
	@Override
	public void onDataLoaded(ResponseBean bean) {
		// Responses whose data is not ChannelData are ignored, as are null or empty channel lists,
		// so the suggestion list keeps its previous state.
		if (bean.getData() instanceof ChannelData) {
			channelList = ((ChannelData) bean.getData()).chn;
		    if(channelList!=null&&!channelList.isEmpty()){
		    	ChannelSearchHolder channelSearchHolder = new ChannelSearchHolder();
		       	channelSearchHolder.setChannels(channelList);
		    	channelListView.setAdapter(channelSearchHolder);
		    	channelListView.setVisibility(View.VISIBLE);
		    	// Height is set after the adapter is attached because adjustListHeight measures
		    	// rows through the adapter.
		    	adjustListHeight(channelListView);
		    }
		}
	}

	/**
	 * Adapter for the search results; getCount treats a null list as empty, but getItem and
	 * getView assume setChannels was given a list.
	 */
	class ChannelSearchHolder extends BaseAdapter {
		private List<ChannelData.Channel> channels;
		final ChannelInfoEditorActivityV2 editor = ChannelInfoEditorActivityV2.this;
		private ChannelSearchHolder() {}
		@Override
		public int getCount() {
			return channels == null ? 0 : channels.size();
		}
		public void setChannels(List<ChannelData.Channel> channels) {
			this.channels = channels;
		}
		@Override
		public Object getItem(int position) {
			return channels.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh TextView is built for every position and convertView is ignored, so each row
			// gets its own 40 dp height, 15 dp side padding and click listener bound to that
			// channel.
			TextView textView = new TextView(ChannelInfoEditorActivityV2.this);
			ChannelData.Channel channel = channels.get(position);
			textView.setText(channel.name);
			textView.setHeight(UiUtils.dpToPx(40.0F));
			textView.setPadding(UiUtils.dpToPx(15.0F), 0, UiUtils.dpToPx(15.0F), 0);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setOnClickListener(new ChannelSearchResultClickListener(this, channel) );
			return textView;
		}
	}
	/**
	 * Sets the ListView height to the measured height of the first rows plus dividers, capped at
	 * five rows so longer result lists scroll inside that height.
	 */
	private void adjustListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int adapterCount = 5; //如果列表超过五个，只显示5个
		if(listAdapter.getCount() > 5) {
			adapterCount = 5;
		} else {
			adapterCount = listAdapter.getCount();
		}
		for (int i = 0, len = adapterCount; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height, here
			// the 40 dp set in getView.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows measuring 100 px each with a 2 px divider give
		// 300 + 2 × 2 = 304 px, and 8 results are counted as 5.
		params.height = totalHeight + (listView.getDividerHeight() * (adapterCount - 1));
		listView.setLayoutParams(params);
	}
}
