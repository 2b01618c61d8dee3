/*
 * Builds a new channel lineup for the current IR device. The top list shows channels already in
 * the local lineup, sorted by ChannelOrderComparator, and the lower list offers default channels
 * loaded for the stored area and operator. Setup runs across onBegin (views, adapters, device
 * type), onDone (listeners) and onFail (loading both lists), and onFail relies on the adapters
 * created in onBegin. Changes reported through markModifiedAndReload set hasChanges, which decides
 * whether saving uploads the lineup and whether back is intercepted.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.ClearEditText;
import com.hzy.tvmao.utils.ui.SideBar;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.DefaultChannelList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新建频道导视
 */
public class ChannelListCreateActivity extends BaseActivity{
	
	// --------------------------------------------------------- Ui Element
	ListView notAddedListView;
	private ListView addedListView;

	com.hzy.tvmao.view.adapter.ChannelListAdapter addedAdapter;
	com.hzy.tvmao.view.adapter.DefaultChannelAdapter notAddedAdapter;

	private ClearEditText searchEdit;
	private SideBar sideBar; //字母索引栏

    List<DefaultChannelList.DefaultChannel> defaultChannels;

	DataController channelController;
	/**
	 * Type of the current IR device, captured once in onBegin and used as the lineup key in
	 * loadAddedChannels.
	 */
	int deviceId;

	// --------------------------------------------------------- State Variable
	boolean sortEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_channeluplist_create);
	}

	@Override
	public void onBegin() {
		deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();
    	setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.text_c_listcreate)); //设置ActionBar标题
		addedListView = (ListView) findViewById(R.id.have_add);
		notAddedListView = (ListView) findViewById(R.id.have_not_add);
		searchEdit = (ClearEditText) findViewById(R.id.edit_text_search_stb);
		//字母索引栏
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView((TextView) findViewById(R.id.sidebar_dialog));
		// set adapter
		addedAdapter = new com.hzy.tvmao.view.adapter.ChannelListAdapter(this);
		notAddedAdapter = new com.hzy.tvmao.view.adapter.DefaultChannelAdapter(this);
		addedListView.setAdapter(addedAdapter);
		notAddedListView.setAdapter(notAddedAdapter);
	}

	@Override
	public void onDone() {
    	findViewById(R.id.edit_btn_clearall).setOnClickListener(new ChannelListOptionsClickListener(this));
		searchEdit.addTextChangedListener(new ChannelListSearchWatcher(this));
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
    	notAddedListView.setOnItemClickListener(new ChannelItemClickListener(this));
	}

	@Override
	public void onFail() {
		channelController = new DataController();
		loadAddedChannels();
		loadDefaultChannels();
	}

    /**
     * Re-reads the device's lineup from LineupManager on each call and sorts it in place before
     * handing it to the adapter; the list must be non-null because Collections.sort dereferences
     * it.
     */
    public List<LineupChannel> loadAddedChannels() {
        List<LineupChannel> lineupList = LineupManager.getInstance().getLineup(deviceId);
        Collections.sort(lineupList, new ChannelOrderComparator(this));
        addedAdapter.setChannels(lineupList);
        return lineupList;
    }

    private List<DefaultChannelList.DefaultChannel> loadDefaultChannels() {
        // Re-reads the device type instead of using the field, and both preference keys end with
        // it, so each device keeps its own area and operator; missing values fall back to 0.
        int deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();
        final int areaId = PrefStore.getInstance().getInt(PrefKeys.opAreaIdKey + deviceId,0);
        final int operatorId = PrefStore.getInstance().getInt(PrefKeys.opSpIdKey + deviceId, 0);
        showProgress();
        // The result arrives through ChannelListLoadCallback; this method does not assign
        // defaultChannels, so it returns whatever the field already held.
        ChannelDao.getInstance().loadDefaultChannelList(areaId, operatorId, new ChannelListLoadCallback(this));
        return defaultChannels;
    }
    
    public void onChannelsChanged() {
    	markModifiedAndReload(true);
    }
	
	private boolean hasChanges = false;
	/**
	 * Always records that the lineup changed; only a true argument also refreshes the added list
	 * from storage.
	 */
	public void markModifiedAndReload(boolean fromModified) {
		hasChanges = true;
		if (fromModified) {
			//频道列表加载
			loadAddedChannels();
		}
	}

	/**
	 * Copies id, country id, fee, logo and name from each ChannelData entry into a DefaultChannel,
	 * leaving fl null. An empty chn list yields null rather than an empty list, and chn itself
	 * must not be null.
	 */
	List<DefaultChannelList.DefaultChannel> toDefaultChannels(ChannelData channelDatas) {
		List<DefaultChannelList.DefaultChannel> channels = null;
		if(channelDatas.chn.size() > 0) {	
			channels = new ArrayList<DefaultChannelList.DefaultChannel>();
			for(int i=0; i<channelDatas.chn.size(); i++) {
				DefaultChannelList.DefaultChannel defaultChannel = new DefaultChannelList.DefaultChannel();
				defaultChannel.cid = channelDatas.chn.get(i).id;
				defaultChannel.ctrid = channelDatas.chn.get(i).ctyId;
				defaultChannel.fee = channelDatas.chn.get(i).fee;
				defaultChannel.logo = channelDatas.chn.get(i).logo;
				defaultChannel.name = channelDatas.chn.get(i).name;
				defaultChannel.fl = null;
				channels.add(defaultChannel);
			}
		}
		return channels;
	}

    
	@Override
	protected void onDestroy() {
		// Dispatched before super.onDestroy, so LINEUP_CHANGED goes out on every exit, whether or
		// not anything was saved or uploaded.
		EventDispatcher.getInstance().dispatchType(NotificationType.LINEUP_CHANGED);		
		super.onDestroy();
	}
	
	// --------------------------------------------------------- Menu Method
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_channel_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if (item.getItemId() == R.id.activity_actionbar_save) {
    		// Uploads the local lineup for the current device type only when hasChanges is set;
    		// the statistics and user-action reports are sent either way.
    		if(hasChanges) {
    			int deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();
    			ChannelDao.getInstance().postLocalLineupToServer(deviceId, null);
    		}
    		
    		Analytics.reportSimpleEvent(StatKeys.newChtbSave);
    		String label = "new_lineup_save";
			ReportManager.getInstance().reportUserAction(label);
			
			Analytics.reportSimpleEvent(StatKeys.newChannelSave);
			// Closes every open ChannelListEditorActivityV2 before this screen finishes itself.
			AppManager.getInstance().finishActivitiesOfClass(ChannelListEditorActivityV2.class);
    		finishEditing();
    		label = "newch_save";
    		ReportManager.getInstance().reportUserAction(label);
    	}
        return super.onOptionsItemSelected(item);
    }

	@Override
    protected boolean shouldInterceptBack() {
        // With changes pending, back clears the lineup cache and finishes without uploading,
        // returning true to mark the key as handled; with none, false leaves back to the default
        // handling.
        boolean didHandle = false;
        if(hasChanges) {
        	didHandle = true;
        	finishEditing();
        }
        return didHandle;
    }

    private void finishEditing() {
        // The lineup cache is cleared on both the save path and the back path, before the screen
        // closes.
        ChannelDao.getInstance().clearLineupCache();
        finish();
    }
}
