/*
 * Shows the brands of one device type in an alphabetical list with a side letter index and a
 * search box, and opens a remote test screen for the brand the user picks. onBegin inflates the
 * views and reads the "brand" entity from the activity intent, onFail requests the brand list, and
 * onDataResult fills brand_data through showBrands. onDone attaches the listener classes of this
 * package, each of which calls back into the fragment's package-level fields and methods. The isg
 * flag, set by onSearchTextChanged, tells handleRemoteResult whether a clicked position indexes
 * brand_data or history_data. Each load shows progressDialog, and its result handler dismisses it.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AcMatchCodeControl;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataLoader;
import com.hzy.tvmao.control.RemoteController;
import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.bean.ChannelBean;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.control.bean.RemoteInfo;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity.BrandEntity;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.ClearEditText;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.SideBar;
import com.hzy.tvmao.view.adapter.BrandListAdapter;
import com.hzy.tvmao.view.adapter.SearchAdapter;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.ModelList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandChooseFragment extends BaseRemoterFragment implements
		AsyncLoader.ResultCallback {

	/**
	 * Index 0 is the header of the brand list and index 1 the header of the search result list;
	 * onBegin hides both until data arrives.
	 */
	private LinearLayout[] headViews;

	BrandListAdapter madapter;

	private SearchAdapter historyAdapter;

	private TextView brandListV;

	ListView datalistView;

	private ClearEditText filter_edit;

	/**
	 * Rows of the brand list; a click at list position p maps to brand_data.get(p - 1), because
	 * the header view takes position 0.
	 */
	List<ChannelBean> brand_data;

	/**
	 * Rows of the search result list, rebuilt on each text change and indexed by position - 1 for
	 * the same header reason.
	 */
	List<RemoteInfo> history_data;

	BrandEntity brand;

	private RemoteController controller;

	private RemoteRequester remoteRequester;

	private SideBar sideBar;

	DataLoader dataLoader;

	/**
	 * Id returned by IrDeviceManager.addNamedKey in IrDataCallback; the device is selected only
	 * when this id is above -1.
	 */
	int savedIrId;

	ProgressDialog progressDialog;

	/**
	 * Brands matched locally by the current search text, copied into history_data without
	 * duplicates.
	 */
	private List<RemoteInfo> matchedResults;

	private List<ModelList.Model> models;

	/**
	 * 获取红外码的
	 * */
	private AcMatchCodeControl irRequester = new AcMatchCodeControl();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_tv_choose;
	}

	@Override
	public void onBegin() {

		headViews = new LinearLayout[2];
		headViews[0] = (LinearLayout) View.inflate(getActivity(),
				R.layout.headview_choosetvbrand, null);
		headViews[1] = (LinearLayout) View.inflate(getActivity(),
				R.layout.headview_searchdevice, null);
		filter_edit = (ClearEditText) getActivity().findViewById(
				R.id.filter_edit);
		datalistView = (ListView) getActivity().findViewById(R.id.brand_list);
		// Each header is added before its list's setAdapter call, an order that older ListView
		// versions require.
		datalistView.addHeaderView(headViews[0]);

		historyView = (ListView) getActivity().findViewById(R.id.search_brand);
		brandListV = (TextView) getActivity().findViewById(
				R.id.brand_list_text);
		sideBar = (SideBar) getActivity().findViewById(R.id.sidrbar);
		sideBar.setTextView(brandListV);

		madapter = new BrandListAdapter(getActivity(), brand_data, 0);
		datalistView.setAdapter(madapter);
		brand_data = new ArrayList<ChannelBean>();

		historyView.addHeaderView(headViews[1]);

		historyAdapter = new SearchAdapter(getActivity(), history_data);
		historyView.setAdapter(historyAdapter);
		history_data = new ArrayList<RemoteInfo>();

		matchedResults = new ArrayList<RemoteInfo>();
		headViews[0].setVisibility(View.GONE);
		headViews[1].setVisibility(View.GONE);

		// The intent must carry this entity, because brand.type is read on the next lines and by
		// every click and result handler.
		brand = (BrandEntity) getActivity().getIntent().getSerializableExtra(
				"brand");

		progressDialog = DialogUtils
				.createProgressDialog(getActivity());

		Analytics.reportDeviceType(brand.type);
	}

	@Override
	public void onDone() {
		super.onDone();
		filter_edit.addTextChangedListener(new SearchTextWatcher(this));

		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));

		datalistView.setOnItemClickListener(new BrandItemClickListener(this));

		historyView.setOnItemClickListener(new SearchItemClickListener(this));

	}

	/**
	 * position travels inside RemoteListCallback so that handleRemoteResult can find the clicked
	 * row again once the remote list arrives.
	 */
	final void loadRemotes(int type, int brand, final int position) {

		DialogUtils.showProgressDialog(progressDialog);

		remoteRequester.getRemotes(type, brand, 0, 0, new RemoteListCallback(this, position));
	}

	/* 搜索框为空时为 true，此时点击的是品牌列表 */
	private boolean isg = true;

	/**
	 * isg is read when the result arrives, not when the click happened, so it decides which list
	 * position refers to. An empty rid list gives a toast, and a failed request gives the
	 * load-error string.
	 */
	void handleRemoteResult(ResponseBean result, int position) {

		if (result.isSuccess()) {

			RemoteList list = (RemoteList) result.getData();

			DialogUtils.dismissProgressDialog(progressDialog);

			if (list.rids.size() == 0) {
				DialogUtils.showShortToast("暂无该品牌的遥控器");
			} else {

				if (isg) {
					openBrandRemote(position, list);

				} else {
					openSearchRemote(position, list);
				}
			}
		} else {

			DialogUtils.dismissProgressDialog(progressDialog);
			DialogUtils.showShortToast(TmApp.getInstance().getResources()
					.getString(R.string.text_stb_data_fail));
		}
	};

	/**
	 * position counts the header, so position 3 means brand_data.get(2). That row's logo (cname)
	 * and channelId (brand id) are stored in CurrentRemote with the list, and
	 * TestDeviceIRActivityV2 is then started with no extras.
	 */
	private void openBrandRemote(int position, RemoteList list) {

		if (brand_data != null) {

			Analytics.reportDeviceBrand(getActivity(), brand.type,
					brand_data.get(position - 1).logo, false);

			Intent intent = new Intent(getActivity(),
					TestDeviceIRActivityV2.class);
			CurrentRemote.getInstance().setRemote(brand.type,
					brand_data.get(position - 1).logo,
					brand_data.get(position - 1).channelId, list);
			startActivity(intent);
		}
	}

	/**
	 * Follows the same flow for a search row. Here key holds the brand's cname and areaId its
	 * brand id, as set in onSearchTextChanged, and reportDeviceBrand gets true instead of false.
	 */
	private void openSearchRemote(int position, RemoteList list) {

		Analytics.reportDeviceBrand(getActivity(), brand.type,
				history_data.get(position - 1).key, true);

		Intent intent = new Intent(getActivity(), TestDeviceIRActivityV2.class);
		AppLogger.debug("bname===" + history_data.get(position - 1).key);
		CurrentRemote.getInstance().setRemote(brand.type,
				history_data.get(position - 1).key,
				history_data.get(position - 1).areaId, list);
		startActivity(intent);

	}

	private ListView historyView;

	/**
	 * Starts loading: requests the brand list for brand.type with this fragment as the callback.
	 * It also creates dataLoader and remoteRequester, which the click handlers use later.
	 */
	@Override
	public void onFail() {

		controller = new RemoteController();
		DialogUtils.showProgressDialog(progressDialog);
		controller.loadBrandList(this.brand.type, this);

		dataLoader = new DataLoader();
		remoteRequester = new RemoteRequester();
	}

	/**
	 * The brand list is shown only while isg is true, so a list arriving during a search is
	 * dropped after the dialog is dismissed.
	 */
	@Override
	public void onDataResult(final ResponseBean result) {

		DialogUtils.dismissProgressDialog(progressDialog);

		if (result.isSuccess()) {

			if (isg) {
				AppLogger.debug("执行获取列表");
				showBrands(result);
			}

		} else {

			DialogUtils.dismissProgressDialog(progressDialog);

			DialogUtils.showShortToast(TmApp.getInstance().getResources()
					.getString(R.string.text_stb_data_fail));
		}
	}

	/**
	 * Empty text hides the search list and points clicks back at brand_data. Other text is matched
	 * against each brand's logo (case-sensitive contains) or remoteKey (lowercased contains), with
	 * both sides trimmed. For example, " ab" matches remoteKey "Abc", since the two become "ab"
	 * and "abc".
	 */
	void onSearchTextChanged(CharSequence s) {

		if (TextUtils.isEmpty(s)) {

			historyView.setVisibility(View.GONE);
			isg = true;

		} else {

			if (brand != null && brand.type == 5) {

				ReportManager.getInstance().reportUserAction(
						"ac_br_search");
			} else if (brand != null && brand.type == 2) {

				ReportManager.getInstance().reportUserAction(
						"tv_br_search");
			}

			if (brand != null) {

				Analytics.reportDeviceActionAlt(brand.type);

			}

			historyView.setVisibility(View.VISIBLE);
			isg = false;

			history_data.clear();

			matchedResults.clear();

			// Each match becomes a RemoteInfo with spId 1, the value SearchItemClickListener
			// handles as a brand row.
			for (int i = 0; i < brand_data.size(); i++) {

				if (brand_data.get(i).logo.trim().contains(s.toString()
								.trim()) || brand_data
						.get(i)
						.remoteKey
						.toLowerCase()
						.trim()
						.contains(s.toString().toLowerCase().trim())) {

					AppLogger.debug("相关：" + brand_data.get(i).logo);
					RemoteInfo spBean = new RemoteInfo();
					spBean.key = brand_data.get(i).logo;
					spBean.brand = brand_data.get(i).remoteKey;
					spBean.areaId = brand_data.get(i).channelId;
					spBean.spId = 1;
					matchedResults.add(spBean);
					AppLogger.debug("bean的长度——" + matchedResults.size());

					// matchedResults is copied again after every match, and the contains check,
					// using RemoteInfo.equals, keeps history_data free of duplicates.
					for (RemoteInfo info : matchedResults) {
						if (!history_data.contains(info)) {
							history_data.add(info);
						}
					}
				}
			}
			// Input that is a single ASCII letter, or only whitespace, is handed to the adapter,
			// and the header is shown only if there are matches. Any other text goes through
			// showSearchResults, which always shows the header.
			if (shouldSearchOnline(s.toString().trim())) {
				historyAdapter.setRemotes(history_data);
				if (history_data.size() > 0) {
					headViews[1].setVisibility(View.VISIBLE);
				}
			} else {
				Analytics.reportSimpleEvent(StatKeys.sfAz);
				showSearchResults();
			}
		}
	}

	/**
	 * brand_data is built in two parts. First come the leading hotCount brands in server order,
	 * with lineupId 1, then every brand after sorting, with lineupId 0. For example, 3 hot out of
	 * 50 brands gives 53 rows, and hotCount goes to the adapter as its start position.
	 */
	public void showBrands(final ResponseBean result) {

		AppLogger.debug("执行获取brand语句");

		BrandList mList = (BrandList) result.getData();

		List<BrandList.Brand> brands = mList.brandList;

		AppLogger.debug("执行获取mBrand的大小：" + brands.size());

		int mHotCount = mList.hotCount;
		// With no hot brands only the title inside the header is hidden; the header itself stays
		// as onBegin left it.
		if (mHotCount > 0) {

			headViews[0].setVisibility(View.VISIBLE);

		} else {

			headViews[0].findViewById(R.id.title).setVisibility(View.GONE);
		}

		madapter.setStartPosition(mHotCount);

		List<BrandList.Brand> mHotList;

		// If the list is no longer than hotCount, every brand counts as hot. subList is a view
		// over brands, so it is copied into brand_data before Collections.sort reorders brands
		// below.
		if (brands.size() > mHotCount) {

			mHotList = brands.subList(0, mHotCount);
		} else {

			mHotList = brands;
		}

		for (int i = 0; i < mHotList.size(); i++) {

			ChannelBean bean = new ChannelBean();
			bean.channelId = mHotList.get(i).brandId;
			bean.logo = mHotList.get(i).cname;
			bean.remoteKey = mHotList.get(i).ename;
			bean.name = mHotList.get(i).initial;
			bean.lineupId = 1;
			brand_data.add(bean);
		}

		Collections.sort(brands);

		for (int i = 0; i < brands.size(); i++) {

			ChannelBean bean = new ChannelBean();
			bean.channelId = brands.get(i).brandId;
			bean.logo = brands.get(i).cname;
			bean.remoteKey = brands.get(i).ename;
			bean.name = brands.get(i).initial;
			bean.lineupId = 0;

			brand_data.add(bean);
		}

		madapter.setBrands(brand_data);

	}

	/**
	 * Clears models if it was set, then rebuilds history_data from matchedResults without
	 * duplicates and shows the search header even when nothing matched.
	 */
	public void showSearchResults() {

		AppLogger.debug("执行search语句");

		if (models != null) {

			models.clear();

			AppLogger.debug("清除数据");
		}
		if (history_data != null)
			history_data.clear();

		for (RemoteInfo info : matchedResults) {
			if (!history_data.contains(info)) {
				history_data.add(info);
			}
		}
		headViews[1].setVisibility(View.VISIBLE);
		historyAdapter.setRemotes(history_data);

	}

	/**
	 * Returns true when the text, with all whitespace removed, is empty or a single ASCII letter.
	 */
	private boolean shouldSearchOnline(String s) {

		return isSingleLetter(stripWhitespace(s));
	}

	private String stripWhitespace(String s) {

		s = s.replaceAll("\\s", "");

		AppLogger.debug("搜索的名字：" + s);

		return s;
	}

	/**
	 * Empty input gives true, length 1 gives true only for a letter ("b" true, "3" false), and
	 * anything longer gives false.
	 */
	private boolean isSingleLetter(String s) {

		boolean result = true;
		if (TextUtils.isEmpty(s)) {
			AppLogger.debug("不进行网上搜索1");
		} else if (s.length() == 1) {
			Pattern pattern;
			Matcher matcher;
			;

			String strPattern = "[a-zA-Z]+";
			pattern = Pattern.compile(strPattern);
			matcher = pattern.matcher(s);

			AppLogger.debug("不进行网上搜索" + matcher.matches());
			result = matcher.matches();

		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Acts only when position is -1, meaning the touched letter has no section. It finds s in
	 * SideBar.LETTERS and tries the entry after it while that entry is at most 'Z', scrolling
	 * there if the adapter has that section and otherwise recursing on that entry. It returns the
	 * last position found, or -1.
	 */
	int scrollToLetter(int position, char s) {

		int found = -1;
		if (position == -1) {
			int length = SideBar.LETTERS.length;
			for (int i = 0; i < length; i++) {

				if (SideBar.LETTERS[i].charAt(0) == s
						&& i + 1 < SideBar.LETTERS.length
						&& SideBar.LETTERS[i + 1].charAt(0) <= 'Z') {

					found = madapter
							.positionOfSection(SideBar.LETTERS[i + 1]
									.charAt(0));
					if (found != -1) {
						datalistView.setSelection(found);
					} else {
						found = scrollToLetter(found,
								SideBar.LETTERS[i + 1].charAt(0));
					}
				}

			}

		}
		return found;

	}

	/**
	 * 按品牌加载空调的红外码列表
	 * */
	void loadRemotesByName(final int typeId, final String key) {

		DialogUtils.showProgressDialog(progressDialog);
		// The type sent is always 5 and typeId is the brand id; key and typeId go into
		// IrDataListCallback for the next screen.
		irRequester.getAcRemotes(5, typeId, 0, 0, new IrDataListCallback(this, key, typeId));
	}

}
