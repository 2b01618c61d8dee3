/*
 * Lists the broadcast times of one program, identified by a type id and a resource id taken from
 * the intent extras. findViews sets the list's empty view to a ViewSwitcher run by LoadingHelper
 * and switches it to its loading state. initData starts the request. onControlResult advances the
 * switcher and either fills the list through PlaytimeAdapter or shows the server's error message.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.LoadingHelper;
import com.hzy.tvmao.view.adapter.PlaytimeAdapter;
import com.seldeno.atiy.R;

public class PlayTimeListActivity extends BaseActivity  implements AsyncLoader.ResultCallback {
	
	private DataController playTimeController;

	// 播放列表
	private short programTypeId;// 节目类型 typeId
	private String programResId;// 节目id

	private String[] weekNames;
	
	private ViewSwitcher emptyViewSwitcher;
	private ListView listView;

	private LoadingHelper loadingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playtime_list);
	}

	@Override
	public void findViews() {
		listView = (ListView) findViewById(R.id.cn_playtime_ls_list);

		emptyViewSwitcher = (ViewSwitcher) findViewById(R.id.cn_playtime_emptyview);
		// With the switcher as empty view, it is visible whenever the list has no adapter or no
		// rows, both while loading and after an empty or failed result.
		listView.setEmptyView(emptyViewSwitcher);

		setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.content_text_playtime));

		loadingHelper = new LoadingHelper(emptyViewSwitcher);
		// Put in the loading state before any request starts.
		loadingHelper.showPreviousPage();
	}

	@Override
	public void setListeners() {
	}

	@Override
	public void initData() {
		Bundle extras = getIntent().getExtras();
		// Both extras are read without checks, so the caller must supply them under these exact
		// keys.
		programTypeId = extras.getShort("BUNDLE_DETAIL_PROGRAM_TYPEID");
		programResId = extras.getString("BUNDLE_DETAIL_PROGRAM_RESID");
		weekNames = getResources().getStringArray(R.array.weeks_name_list);
		
		playTimeController = new DataController();
		// The controller gets the two ids and 40 along with this activity as the callback.
		playTimeController.loadPlaytimeListData(programResId, programTypeId, 40, this);
	}
	

	@Override
	public void onControlResult(ResponseBean result) {
		// The switcher advances first, on success and on failure alike.
		loadingHelper.showNextPage();
		if (result.isSuccess()) {
			PlayTimeData playTime = (PlayTimeData) result.getData();
			// The localized week-day names from initData go to the adapter with the entries.
			PlaytimeAdapter playTimeAdapter = new PlaytimeAdapter(weekNames, this);
			playTimeAdapter.setEntries(playTime.getPlayTimes());
			listView.setAdapter(playTimeAdapter);
		} else {
			String errorMsg = result.getRespMsg();
			// On failure nothing changes in the list; a toast appears only when the server sent a
			// non-empty message.
			if (!TextUtils.isEmpty(errorMsg)) {
				DialogUtils.showToastAsync(this, errorMsg, Toast.LENGTH_SHORT);
			}
		}
	}
}
