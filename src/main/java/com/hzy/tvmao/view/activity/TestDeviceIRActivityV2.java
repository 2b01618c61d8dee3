/*
 * Runs the infrared remote-code test flow for the device type and brand held in the CurrentRemote
 * singleton. setupData copies that state, builds a RemoteCodeCache over its remote ids, asks it
 * for the first code and picks the panel that matches the device type; setupData touches tipView
 * and panelLayout, so findViews must have run first. Key taps come through onFragmentClick, which
 * either sends the current test key's IR pulse itself or hands the tap to the panel. The listener
 * and callback objects built with this activity call back into its package-level methods:
 * showNextKey moves to the next candidate code, and goNext either saves a new device (mode 0) or
 * replaces the current device's keys (mode 1). KEY_PRESS_COUNT events, registered in onCreate and
 * removed in onDestroy, decide when the tip view first appears.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DrawableStateUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.RemoteKeyMaps;
import com.hzy.tvmao.utils.ViewUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.fragment.BaseRemoterActivity;
import com.hzy.tvmao.view.remote.AirPurifierRemotePanel;
import com.hzy.tvmao.view.remote.AvRemotePanel;
import com.hzy.tvmao.view.remote.BaseRemotePanel;
import com.hzy.tvmao.view.remote.BoxIrRemotePanel;
import com.hzy.tvmao.view.remote.DvdRemotePanel;
import com.hzy.tvmao.view.remote.FanRemotePanel;
import com.hzy.tvmao.view.remote.LightRemotePanel;
import com.hzy.tvmao.view.remote.ProjectorRemotePanel;
import com.hzy.tvmao.view.remote.RemoteCodeCache;
import com.hzy.tvmao.view.remote.SlrCameraPanel;
import com.hzy.tvmao.view.remote.StbRemotePanel;
import com.hzy.tvmao.view.remote.TvRemotePanel;
import com.hzy.tvmao.view.remote.WaterHeaterPanel;
import com.hzy.tvmao.view.widget.ReplaceBadKeyHintFrameLayout;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.RcTestRemoteKey;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/** 进行红外遥控码的测试 */
public class TestDeviceIRActivityV2 extends BaseRemoterActivity {

	/**
	 * Wraps the inflated content; it serves as the root for findViewWithTag lookups and as the
	 * anchor of the power-skip popup.
	 */
	ReplaceBadKeyHintFrameLayout rootLayout;
	/** 底部的包含的两个按钮 */
	View bottomPanel;
	/** 底部按键不好用 */
	View singleKeyUsefulPanel;
	/** 底部搜索引导样例提示 */
	View singleKeyExtPanel;
	/**
	 * Shown with an animation after the second key press of step 1 in add mode, and made visible
	 * at once in update mode.
	 */
	View tipView;
	private TextView usefulGoodView;
	private TextView usefulBadView;
	/**
	 * Set by onKeySelected for paired keys (volume, temperature, zoom, channel) and cleared for
	 * plain text keys; when non-null, updateKeyCount and restoreKeyLabel write the label to it
	 * instead of to the key itself.
	 */
	private TextView twoKeyTitle;
	private TextView singleKeyExtTitle;
	/**
	 * Its tag carries the function name of the test key that handleRemoteList found not valid for
	 * the device type.
	 */
	TextView singleKeyExtKey;
	TextView singleKeyExtKeyMirror;
	private TextView keyResponseHint;
	/** 是否显示 底部按键不好用的情况 */
	boolean singleKeyPending;
	public static int defaultType = 0x01;
	/** bean的值 */
	private String brandName;
	/** bean的值 */
	int deviceType;
	/** bean的值 */
	int deviceSubType;
	/** bean的值 */
	RemoteList remoteList;
	/**
	 * Test keys returned by the server; currentRemoteKey reads entry currentIndex from it.
	 */
	RcTestRemoteKeyList remoteKeys;
	/** 针对不同Panel 的 BaseRemoter */
	BaseRemotePanel testPanel;
	/**
	 * Filled from the "match_area" extra and reported as "stb_merr" when a type 1 test runs out of
	 * codes.
	 */
	private String matchArea;

	/** The panel that host the "remote" */
	LinearLayout panelLayout;
	/** 所有送测的遥控器ID */
	String allRemoteIds;
	/** 送测的遥控器ID，逐个 */
	final List<String> remoteIds = new ArrayList<String>();
	/**
	 * Cache of codes for remoteList.rids; it is null when CurrentRemote had no rids, and it is
	 * cleared in onDestroy.
	 */
	RemoteCodeCache remoteSelector;
	/**
	 * Index into remoteKeys' key list for the key now under test.
	 */
	int currentIndex;

	/**
	 * Joined into a comma string and sent as the function list of requestTest.
	 */
	List<Integer> functionIds = new ArrayList<Integer>();
	List<String> functionNames = new ArrayList<String>();
	/**
	 * Passed unchanged as the third argument of requestTest.
	 */
	String extraParam = "0";
	private boolean firstLaunch = true;
	/**
	 * Key text saved before a counter is appended, so restoreKeyLabel can put the plain label
	 * back.
	 */
	private String keyLabel;
	private String currentKeyTag;

	/**
	 * Created by showPowerTip and dismissed when the power key is tapped in fragment mode.
	 */
	PopupWindow skipPopup;
	/** updateOrAddMode (extra "device_update_or_add") that replaces the current device's remote. */
	public static final int MODE_UPDATE = 1;
	/** 0 添加，1 更新 */
	int updateOrAddMode = 0;
	/**
	 * When true, onFragmentClick handles taps itself; when false, it passes them to testPanel.
	 */
	boolean fragmentActive;

	/**
	 * Code ids taken from remoteSelector.getCodes; showNextKey indexes it with nextCount.
	 */
	private List<Integer> nextIds;
	/**
	 * Zero-based position in nextIds; stepIndex stays one above it, so the first step is 1.
	 */
	int nextCount = 0;
	/**
	 * One-based step shown in the title and passed to setCurrentId and getIrDataAt of the cache.
	 */
	int stepIndex = 1;
	boolean tipsAllowed = true;
	/**
	 * One-shot guard so that onEvent shows the tip view at most once.
	 */
	private boolean keyPressEnabled = true;
	/** 有用按钮可点击，点击后1秒内不再响应 */
	boolean clickEnabled = true;
	/**
	 * Counts extra presses of the selected key; labels start at 1, and each updateKeyCount shows
	 * tipIndex + 2.
	 */
	int tipIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Paired with removeListener in onDestroy so the activity stops receiving key-count events
		// once destroyed.
		EventDispatcher.getInstance().addListener(this,
				NotificationType.KEY_PRESS_COUNT);
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent and then placed inside the custom frame layout, which becomes
		// the content view.
		View contentView = inflater.inflate(R.layout.activity_testir_layout,
				null, false);
		rootLayout = new ReplaceBadKeyHintFrameLayout(this);
		rootLayout.setBackgroundResource(R.drawable.app_bg);
		// Clears the inner background so the app_bg set on the wrapper shows through.
		contentView.setBackgroundDrawable(null);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		rootLayout.addView(contentView);
		rootLayout.setOnAnimationEndListener(new KeyHintAnimationListener(this));
		// 点击后不消失
		rootLayout.setDismissWhenAnyTouch(false);
		rootLayout.setTimeout(-1L);
		setContentView(rootLayout);

	}

	@Override
	public void findViews() {

		panelLayout = (LinearLayout) findViewById(R.id.panel_test);

		bottomPanel = findViewById(R.id.new_test_ir_bottom);

		tipView = findViewById(R.id.test_ir_bottom_tip);

		// 底部按键不好用的选项
		singleKeyUsefulPanel = findViewById(R.id.test_ir_bottom_single_key_useful);
		usefulGoodView = (TextView) findViewById(R.id.test_ir_bm_single_key_useful_good);
		usefulBadView = (TextView) findViewById(R.id.test_ir_bm_single_key_useful_bad);
		keyResponseHint = (TextView) findViewById(R.id.tv_key_respones_hint);
		// 底部搜索引导样例提示
		singleKeyExtPanel = findViewById(R.id.test_ir_bm_single_key_extview);
		singleKeyExtKey = (TextView) findViewById(R.id.test_ir_bm_single_key_extkey);
		singleKeyExtTitle = (TextView) findViewById(R.id.test_ir_bm_single_key_exttitle);
		singleKeyExtKeyMirror = (TextView) findViewById(R.id.test_ir_bm_single_key_extkey_mirror);
	}

	@Override
	public void bindListeners() {

		// The tip view and the bottom panel each have their own good/bad pair, and the single-key
		// panel has a third; usefulGoodView must already be set by findViews.
		findViewById(R.id.test_ir_bm_tip_good).setOnClickListener(
				new UsefulClickListener(this));
		findViewById(R.id.test_ir_bm_tip_bad).setOnClickListener(
				new RemoteRequestClickListener(this));

		findViewById(R.id.new_test_ir_bm_tip_bad).setOnClickListener(
				new UselessClickListener(this));
		findViewById(R.id.new_test_ir_bm_tip_good).setOnClickListener(
				new TestIrResetClickListener(this));
		usefulGoodView.setOnClickListener(new TestIrKeyClickListener(this));

		usefulBadView.setOnClickListener(new TestIrNextKeyClickListener(this));
	}

	View findViewByTag(ViewGroup container, final String tag) {
		// A one-element array lets the traversal callback hand its match back; the result stays
		// null if the callback stores nothing.
		final View[] viewFound = new View[1];
		ViewUtils.traverse(container, new TestIrViewFinderCallback(this, tag, viewFound));
		return viewFound[0];
	}

	void setTitleText(String text) {
		setTitle(text);
	}

	final List<Integer> parseIds(String idtext) {
		// Splits on commas and parses each piece, so "3,5,9" gives [3, 5, 9]; an empty or
		// non-numeric piece makes Integer.parseInt throw NumberFormatException.
		String[] idlist = idtext.split(",");
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < idlist.length; ++i) {
			ids.add(Integer.parseInt(idlist[i]));
		}
		return ids;
	}

	String joinIds(List<?> ids) {
		StringBuilder sbt = new StringBuilder();
		int i = 0;
		for (Object id : ids) {
			sbt.append(id);
			// Comparing against size - 1 puts a comma only between items: [3, 5, 9] gives "3,5,9",
			// and an empty list gives "".
			if (i != ids.size() - 1) {
				sbt.append(",");
			}
			++i;
		}
		return sbt.toString();
	}

	/** 显示电源提示 */
	void showPowerTip(View parent) {

		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.layout_tips_power, null, false);
		// 为提示的跳过按钮置点击事件
		view.findViewById(R.id.tv_power_skip).setOnClickListener(
				new TestIrDialogConfirmClickListener(this));

		// 为电源Panel填充提示
		TextView hint = (TextView) view.findViewById(R.id.tv_power_hint);
		hint.setText(getString(R.string.skip_if_tv_opened,
				Device.getTypeName(deviceType)));
		skipPopup = new PopupWindow(this);
		// The popup is 40dp high and as wide as its content.
		skipPopup.setHeight(UiUtils.dpToPx(40.0F));
		skipPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		skipPopup.setBackgroundDrawable(new BitmapDrawable());
		skipPopup.setContentView(view);
		// show on view
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Screen position is 15dp right of the parent's left edge and 33dp above its vertical
		// middle; with parent y = 400, height 100 and 1dp = 2px, y = 400 + 50 - 66 = 384.
		skipPopup.showAtLocation(rootLayout, Gravity.TOP | Gravity.NO_GRAVITY,
				location[0] + UiUtils.dpToPx(15.0F), location[1]
						+ parent.getHeight() / 2 - UiUtils.dpToPx(33.0F));
	}

	/**
	 * 为哪些特殊的选择作标记， 便于处理
	 * 
	 */
	void selectKey(View v, String key) {
		// Resets the press counter and remembers the key's tag and plain label before the label is
		// changed to "label 1".
		tipIndex = 0;
		currentKeyTag = key;
		keyLabel = ViewUtils.getViewText(v);
		if (v instanceof TouchTextView) {
			((TouchTextView) v).setText(keyLabel + " " + 1);
		}
		// instanceof is already false for null, but wrapDrawables is only reached for a non-null
		// view.
		if (v != null) {
			DrawableStateUtils.wrapDrawables(v);
		}
	}

	final void restoreKeyLabel() {
		// Undoes selectKey or onKeySelected: the paired-key title gets the plain label back, with
		// the generic volume text for volume keys; otherwise a TouchTextView key gets its own
		// label back.
		View key = rootLayout.findViewWithTag(currentKeyTag);
		if (keyLabel != null && twoKeyTitle != null) {
			if (!"volume_up".equals(currentKeyTag)
					&& !"volume_down".equals(currentKeyTag)) {
				twoKeyTitle.setText(keyLabel);

			} else {
				// 如果是音量
				twoKeyTitle.setText(R.string.content_text_volume);
			}
		} else if (key != null && keyLabel != null) {
			if (key instanceof TouchTextView) {
				((TouchTextView) key).setText(keyLabel);
			}

		}
		DrawableStateUtils.unwrapDrawables(key);
	}

	final void onKeySelected(String key) {
		tipIndex = 0;
		currentKeyTag = key;

		// Paired keys share the title view remoter_twokey_title for their counter and are cast to
		// ImageView, so those tags must belong to ImageViews; the "ok" key keeps its text and
		// drawable.
		View keyView = rootLayout.findViewWithTag(key);
		if (keyView != null) {

			keyLabel = ViewUtils.getViewText(keyView);
			if ("volume_down".equals(key) || "volume_up".equals(key)
					|| "sts_tmp_minus".equals(key) || "sts_tmp_plus".equals(key)) {
				// 查找title
				twoKeyTitle = (TextView) rootLayout
						.findViewById(R.id.remoter_twokey_title);
				twoKeyTitle.setText(keyLabel + " " + 1);
				DrawableStateUtils.wrapImageDrawable((ImageView) keyView);
			} else if ("zoom_up".equals(key) || "zoom_down".equals(key)) {
				// 查找title
				twoKeyTitle = (TextView) rootLayout
						.findViewById(R.id.remoter_twokey_title);
				twoKeyTitle.setText(keyLabel + " " + 1);
				DrawableStateUtils.wrapImageDrawable((ImageView) keyView);
			} else if ("channel_down".equals(key) || "channel_up".equals(key)) {
				// 查找title
				twoKeyTitle = (TextView) rootLayout
						.findViewById(R.id.remoter_twokey_title);
				twoKeyTitle.setText(keyLabel + " " + 1);
				DrawableStateUtils.wrapImageDrawable((ImageView) keyView);
			} else if (!"ok".equals(key)) {
				if (keyView instanceof TextView) {
					((TextView) keyView).setText(keyLabel + " " + 1);
					// Text keys carry their own counter, so the shared title is dropped for later
					// updates.
					twoKeyTitle = null;
					DrawableStateUtils.wrapTextDrawable(((TextView) keyView));
				} else {
					DrawableStateUtils.wrapDrawables(keyView);

				}
			}
		}
	}

	private void updateKeyCount(String key, View v) {
		if (twoKeyTitle != null) {
			// For example, on the first repeat tipIndex is 0, so the label reads "label 2" and
			// tipIndex becomes 1.
			twoKeyTitle.setText(keyLabel + " " + (tipIndex + 2));

		} else if (v instanceof TextView && !"ok".equals(key)) {
			((TextView) v).setText(keyLabel + " " + (tipIndex + 2));
		}
		tipIndex++;

	}

	/** 第currentIndex个送测的RC */
	final RcTestRemoteKey currentRemoteKey() {
		// Returns null when no list was loaded or currentIndex is past its end.
		return remoteKeys != null && remoteKeys.getRemoteKeyList() != null
				&& remoteKeys.getRemoteKeyList().size() > currentIndex ? remoteKeys
				.getRemoteKeyList().get(currentIndex) : null;
	}

	void sendTestCommand(RemoteRequester requester, boolean single) {
		showProgress();
		// Type 1 sends 0 unless the subtype is -1234, in which case it sends 1; for example
		// subtype 5 gives "0", and type 2 gives "2".
		int typeParam = deviceType == 1 ? (deviceSubType != -1234 ? 0
				: deviceType) : deviceType;
		// The count is only logged.
		int size = allRemoteIds.split(",").length;
		AppLogger.debug("functionIds:" + joinIds(functionIds));
		// currentRemoteKey() is dereferenced here and again below, so remoteKeys must hold an
		// entry at currentIndex.
		AppLogger.debug("remoteIds:" + currentRemoteKey().getRemoteIds());
		AppLogger.debug("allremoteids:" + allRemoteIds + " count:" + size);
		// With single set, the whole allRemoteIds string goes as the remote list; otherwise only
		// the current key's remote ids go, and allRemoteIds is sent again as the full set.
		requester
				.requestTest(
						deviceSubType + "",
						typeParam + "",
						extraParam,
						single ? allRemoteIds : currentRemoteKey().getRemoteIds(),
						joinIds(functionIds),
						allRemoteIds,
						CurrentRemote.getInstance().spId,
						CurrentRemote.getInstance().areaId, new RemoteKeyListCallback(this));
	}

	final void openFeedback() {

		// Type 1 with subtype -1234 has its own feedback screen; every other case uses the general
		// one.
		if (deviceType == 1 && deviceSubType == -1234) {
			AppManager.getInstance().startActivityOfClass(this,
					StbFeedBackActivity.class);
		} else {
			AppManager.getInstance().startActivityOfClass(this,
					IRFeedbackActivity.class);
		}

		finish();
	}

	/** 实现按键查找 */
	boolean handleRemoteList(RcTestRemoteKeyList response) {

		// Cleared first so a response without an invalid key leaves no stale pending flag.
		singleKeyPending = false;
		// A non-zero default remote id wins: its keys are fetched and true is returned. Otherwise
		// only the first listed key is inspected, and false is returned even when the single-key
		// panels are shown.
		if (0 != response.getDefaultRemoteId()) {
			int defaultRemoteId = response.getDefaultRemoteId();
			Analytics.reportDeviceActionAlt(deviceType);
			/** 如果存在默认的遥控器 */
			requestRemoteKeys(defaultRemoteId);
			return true;
		} else if (response.getRemoteKeyList().size() > 0) {

			RcTestRemoteKey remoteKey = response.getRemoteKeyList().get(0);
			// The panels appear only when RemoteKeyMaps reports the first key's function as not
			// valid for this device type; an empty list shows nothing.
			if (!RemoteKeyMaps
					.isKeyValid(deviceType, remoteKey.getFunctionName())) {
				singleKeyPending = true;
				singleKeyExtKey.setTag(remoteKey.getFunctionName());
				singleKeyExtKey.setText(remoteKey.getDisplayName());
				keyResponseHint.setText(getString(
						R.string.content_text_remote_single_key_useful,
						Device.getTypeName(deviceType),
						remoteKey.getDisplayName()));
				singleKeyExtTitle.setText(getString(
						R.string.content_text_remote_single_key_ext,
						Device.getTypeName(deviceType),
						remoteKey.getDisplayName()));
				singleKeyUsefulPanel.setVisibility(View.VISIBLE);
				singleKeyExtPanel.setVisibility(View.VISIBLE);

			}
		}

		return false;
	}

	/** 请求指定ID的按键 */
	void requestRemoteKeys(int remoteId) {
		RemoteRequester requester = new RemoteRequester();
		showProgress();
		// Shows progress before the request; the reply goes to an IrDataCallback bound to this
		// activity.
		requester.requestKeys(remoteId + "", new IrDataCallback(this));
	}

	void saveDeviceAndTest(IrData data) {
		createDevice(data);
	}

	final void goNext() {
		// Mode 0 adds a new device from the current step's code; any other mode replaces the
		// current device's keys.
		if (updateOrAddMode == 0) {
			loadCurrentRemote();
		} else {
			showUpdateRemote();
		}
	}

	final void showNextKey() {
		// Refreshes nextIds only when the cache returns a non-empty list, then advances both
		// counters together.
		List<Integer> Codes = remoteSelector.getCodes();
		if (Codes != null && Codes.size() > 0) {
			nextIds = Codes;
			AppLogger.debug("mNext\u6bcf\u70b9\u51fb\u4e00\u6b21\u83b7\u53d6\u7684\u503c:" + nextIds.toString());

		}
		nextCount++;
		stepIndex++;
		AppLogger.debug("mNext\u7684kNumber\u503c:" + nextCount);
		// Past the end, both counters are rolled back, the attempt is reported with -1 for rid,
		// area and sp, and the feedback screen replaces this one. For example, with 3 ids and
		// nextCount at 2, the increment to 3 reaches the end.
		if (nextCount >= nextIds.size()) {
			nextCount--;
			stepIndex--;

			if (deviceType == 1 && !TextUtils.isEmpty(matchArea)) {
				AppLogger.debug("stb_merr\uff1a" + matchArea);
				ReportManager.getInstance().reportUserAction("stb_merr", matchArea);
			}

			if (deviceType == 1 && deviceSubType == -1234) {
				AppManager.getInstance().startActivityOfClass(this,
						StbFeedBackActivity.class);
			} else {
				AppManager.getInstance().startActivityOfClass(this,
						IRFeedbackActivity.class);
			}
			ReportManager.getInstance().reportIrData(-1, deviceType,
					deviceSubType, -1, -1);
			finish();
		} else {
			showProgress();
			// Tells the cache which step the requested code belongs to, so getIrDataAt(stepIndex)
			// can find it later.
			remoteSelector.setCurrentId(stepIndex);
			remoteSelector.requestCode(nextIds.get(nextCount).intValue(),
					new CodeRequestCallback(this));
		}
	}

	/** 加载当前选择的RC */
	final void loadCurrentRemote() {
		IrData irData = remoteSelector.getIrDataAt(stepIndex);
		createDevice(irData);
	}

	private void createDevice(IrData irData) {
		// A null code does nothing, so no device is added.
		if (irData != null) {
			int id = IrDeviceManager.getInstance().addNamedKey(irData,
					brandName, deviceType, deviceSubType, null);

			// DEVICE_ADDED is dispatched whatever id came back; the device is selected only when
			// the id is above -1.
			EventDispatcher.getInstance().dispatchType(
					NotificationType.DEVICE_ADDED);

			AppLogger.debug("\u65b0\u5efa\u7684Device\u7684Id \uff1a" + id);

			if (id > -1) {
				IrDeviceManager.getInstance().selectDevice(id);
			}
			if (deviceType == 1) {
				int areaId = CurrentRemote.getInstance().areaId;
				int sp = CurrentRemote.getInstance().spId;
				// 将此Device的Area 和 SpId 存储起来
				PrefStore.getInstance().putInt(PrefKeys.opAreaIdKey + id, areaId);
				PrefStore.getInstance().putInt(PrefKeys.opSpIdKey + id, sp);
				showProgress();
				// Subtype -1234 loads lineups, -1235 finishes at once, and any other type 1
				// subtype loads and saves the first lineup for irData.rid; each callback is given
				// the id, code and area/sp it needs to finish.
				if (deviceSubType == -1234) {
					ChannelDao.getInstance().loadLineups(areaId, sp,
							new IrDataFirstCallback(this, id,
									irData, areaId, sp));
				} else if (deviceSubType == -1235) {
					finishTest(id, irData, areaId , sp);
				} else {
					ChannelDao.getInstance()
							.loadFirstLineupAndSave(areaId, sp, irData.rid, new IrDataSecondCallback(this, id, irData, areaId, sp));
				}
			} else {
				// Other types have no lineup, so area and sp are reported as 0.
				finishTest(id, irData, 0, 0);
			}

		}
	}

	final void finishTest(int id, IrData irData, int areaId , int sp) {
		dismissProgress();
		// Starts MainActivity before finishing the activities AppManager tracks, then shows a
		// toast and reports the chosen rid.
		startActivity(new Intent(this, MainActivity.class));
		AppManager.getInstance().finishAllActivities();
		DialogUtils.showShortToast("("
				+ "^_^"
				+ ") "
				+ TmApp.getInstance().getResources()
						.getString(R.string.text_testac_suc));
		reportTestResult(irData, areaId, sp);
	}

	/** report the test result */
	private void reportTestResult(IrData selectedData, int areaId, int spId) {
		ReportManager.getInstance().reportIrData(selectedData.rid, deviceType,
				deviceSubType, areaId, spId);
	}

	final void showUpdateRemote() {
		// 加载当前的RC
		IrData irData = remoteSelector.getIrDataAt(stepIndex);
		updateDevice(irData);
	}

	void updateDevice(IrData irData) {
		// The id handed to replaceKey is the value of the current device's getType().
		int deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();
		IrDeviceManager.getInstance().replaceKey(deviceId, irData, deviceType);
		// Type 1 dispatches DEVICE_CHANGED and calls finishTopActivity; every other type returns
		// to MainActivity and finishes all tracked activities.
		if (deviceType == 1) {
			EventDispatcher.getInstance().dispatchType(
					NotificationType.DEVICE_CHANGED);
			AppManager.getInstance().finishTopActivity();
		} else {

			startActivity(new Intent(this, MainActivity.class));
			AppManager.getInstance().finishAllActivities();
		}

		DialogUtils.showShortToast("("
				+ "^_^"
				+ ") "
				+ TmApp.getInstance().getResources()
						.getString(R.string.text_testac_update_suc));
	}

	@Override
	public void setupData() {
		// 获取 Bean的值
		loadBeanData();
		// 设置 remote Panel
		initActionBar();

	}

	public void onFragmentClick(View v) {
		if (isFragmentActive()) {

			// In fragment mode, taps are ignored until remoteKeys holds an entry at currentIndex.
			if (remoteKeys == null
					|| remoteKeys.getRemoteKeyList().size() <= currentIndex) {
				return;
			}
			RcTestRemoteKey remoteKey = currentRemoteKey();
			String tag = (String) v.getTag();
			// Only a tap whose tag equals the current test key's function name sends that key's
			// pulse at its frequency and shows the "did it work" panel.
			if (tag != null && tag.equals(remoteKey.getFunctionName())) {
				AppLogger.debug("curindex:" + currentIndex);
				IrSender.getInstance().send(remoteKey.getFrequency(), remoteKey.getPulseData());
				singleKeyUsefulPanel.setVisibility(View.VISIBLE);
				keyResponseHint.setText(getString(
						R.string.content_text_remote_single_key_useful,
						Device.getTypeName(deviceType),
						remoteKey.getDisplayName()));
			}
			// Tapping power also closes the power-skip popup if it exists.
			if ("power".equals(tag)) {
				if (skipPopup != null) {
					skipPopup.dismiss();
				}
			}
		} else {
			// Outside fragment mode, the panel handles the tap.
			testPanel.onClick(v);
		}
	}

	private boolean isFragmentActive() {
		return fragmentActive;
	}

	private void loadBeanData() {

		CurrentRemote currentRemote = CurrentRemote.getInstance();
		// Bean中的基本值
		brandName = currentRemote.brand;
		deviceType = currentRemote.typeId;
		deviceSubType = currentRemote.index;
		remoteList = currentRemote.remoteList;
		// Without rids, the cache stays null and only an error is logged; the mode, icons and
		// title are then never set up.
		if (remoteList != null && remoteList.rids != null) {
			AppLogger.debug("\u9065\u63a7\u5668\u96c6\u5408\uff1a" + remoteList.rids.toString());
			remoteSelector = new RemoteCodeCache(remoteList.rids, 1);
			initRemoteIterator();

			// The same key is read from the intent and then from its extras bundle, so the bundle
			// value, defaulting to 0, is the one kept.
			updateOrAddMode = getIntent().getIntExtra("device_update_or_add", 0);
			Bundle data = getIntent().getExtras();
			if (data != null) {
				updateOrAddMode = data.getInt("device_update_or_add", 0);
				if (data.containsKey("match_area")) {
					matchArea = data.getString("match_area");
				}
			}
			// 确定更新Add，0Add，1Update
			if (updateOrAddMode == 0) {
				setLeftIcon(R.drawable.action_icon_side, 5);
				DialogUtils.showTestGuideDialog(this, true, deviceType);
			} else {
				tipView.setVisibility(View.VISIBLE);
				setLeftIcon(R.drawable.action_icon_back, 0);
			}

			// Null or empty brands become "", so the title never starts with "null".
			if (TextUtils.isEmpty(brandName)) {
				brandName = "";
			}
			updateTitle();

			String.format(getString(R.string.testir_userguide_str),
					Device.getTypeName(deviceType),
					Device.getTypeName(deviceType));

		} else {
			AppLogger.error("error : datalist is " + currentRemote.remoteList
					+ " bean.dataList.rids  "
					+ (currentRemote.remoteList == null ? null : currentRemote.remoteList.rids));
		}
	}

	final void updateTitle() {
		// Step 1 shows brand, prefix and type name; later steps add a "(" string + prefix +
		// stepIndex + string ")" suffix built from resources.
		if (stepIndex == 1) {
			AppLogger.debug("setTitle()=" + stepIndex);
			setActionBarTitle(brandName + CountryPrefs.languagePrefix() + Device.getTypeName(deviceType));
		} else {
			AppLogger.debug("setTitle()=" + stepIndex);
			setActionBarTitle(brandName
					+ CountryPrefs.languagePrefix()
					+ Device.getTypeName(deviceType)
					+ "("
					+ TmApp.getInstance().getResources()
							.getString(R.string.text_dramaepi_di)
					+ CountryPrefs.languagePrefix() + stepIndex
					+ TmApp.getInstance().getResources()
							.getString(R.string.text_testac_ge) + ")");
		}
	}

	public void initActionBar() {
		// Types 1–4 and 6–12 each get their own panel; type 5 and any unknown type leave testPanel
		// null, so a non-fragment tap in onFragmentClick would then have no panel.
		switch (deviceType) {
		case 1:
			testPanel = new StbRemotePanel(this, panelLayout);
			break;
		case 2:
			testPanel = new TvRemotePanel(this, panelLayout);
			break;
		case 3:
			testPanel = new BoxIrRemotePanel(this, panelLayout);
			break;
		case 4:
			testPanel = new DvdRemotePanel(this, panelLayout);
			break;
		case 6:
			testPanel = new ProjectorRemotePanel(this, panelLayout);
			break;
		case 7:
			testPanel = new AvRemotePanel(this, panelLayout);
			break;
		case 8:
			testPanel = new FanRemotePanel(this, panelLayout);
			break;
		case 9:
			testPanel = new SlrCameraPanel(this, panelLayout);
			break;
		case 10:
			testPanel = new LightRemotePanel(this, panelLayout);
			break;
		case 11:
			testPanel = new AirPurifierRemotePanel(this, panelLayout);
			break;
		case 12:
			testPanel = new WaterHeaterPanel(this, panelLayout);
			break;
		default:
			break;
		}
		// Remove all the backgrounds
		if (panelLayout.getChildCount() > 0) {
			panelLayout.getChildAt(0).setBackgroundResource(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_test_ir_v2, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// In add mode, types 1 and 2 report their own help action; every type then opens the
		// tutorial for its device type.
		case R.id.menu_test_help:

			Analytics.reportDeviceStateEnabled(deviceType);
			if (updateOrAddMode == 0) {
				switch (deviceType) {
				case 1:
					ReportManager.getInstance().reportUserAction("stb_con_ug");
					break;
				case 2:
					ReportManager.getInstance().reportUserAction("tv_con_ug");
					break;
				default:
					break;
				}
			}
			UsingTutorialActivity.start(this, deviceType);
			break;
		default:
			break;
		}

		// Returns the superclass result for every item, including the help item.
		return super.onOptionsItemSelected(item);

	}

	@Override
	protected void onDestroy() {
		if (remoteSelector != null) {
			remoteSelector.clear();
		}
		EventDispatcher.getInstance().removeListener(this,
				NotificationType.KEY_PRESS_COUNT);
		super.onDestroy();
	}

	private void initRemoteIterator() {
		showProgress();
		if (remoteList.rids.size() > 0) {
			// 默认请求列表中的第一个遥控器
			remoteSelector.requestCode(remoteList.rids.get(0), new KeyCodeCallback(this));
		}
	}

	@Override
	protected boolean isBackIntercepted() {
		// Back presses in add mode report a back action for types 1 and 2 only.
		if (updateOrAddMode == 0 && deviceType == 1) {
			ReportManager.getInstance().reportUserAction("stb_con_back");
		} else if (updateOrAddMode == 0 && deviceType == 2) {
			ReportManager.getInstance().reportUserAction("tv_con_back");
		}

		// Always intercepts back and asks for confirmation; closing or staying is left to the two
		// dialog listeners.
		DialogUtils.showCustomDialog(
				this,
				TmApp.getInstance().getResources()
						.getString(R.string.text_testac_tip),
				null,
				TmApp.getInstance().getResources()
						.getString(R.string.content_text_yes),
				TmApp.getInstance().getResources()
						.getString(R.string.text_testac_no),
				new CloseDeviceClickListener(this),
				new TestIrBackNoListener(this));
		return true;
	}

	private void showTipView() {
		tipView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
		tipView.setAnimation(anim);
	}

	final void hideTipView() {
		// INVISIBLE rather than GONE keeps the tip's space in the layout while the bottom panel
		// appears.
		tipView.setVisibility(View.INVISIBLE);
		bottomPanel.setVisibility(View.VISIBLE);
	}

	final void clearState() {
	}

	@Override
	public void onEvent(EventDispatcher.Event event) {
		super.onEvent(event);
		// Key-count events are acted on only outside update mode.
		if (updateOrAddMode != MODE_UPDATE) {
			if (event.type == NotificationType.KEY_PRESS_COUNT
					&& event.data instanceof Integer) {
				int keyCode = (Integer) event.data;
				// The tip appears once, on the second counted key press of step 1, and only while
				// the bottom panel is hidden; types 1 and 2 also report the keys pressed so far.
				if (stepIndex == 1 && keyCode == 2
						&& bottomPanel.getVisibility() != View.VISIBLE
						&& keyPressEnabled) {
					keyPressEnabled = false;
					showTipView();
					if (deviceType == 1
							&& updateOrAddMode == 0) {
						ReportManager.getInstance().reportUserAction("stb_key_press", testPanel
								.joinPressedKeys());
					} else if (deviceType == 2
							&& updateOrAddMode == 0) {
						ReportManager.getInstance().reportUserAction("tv_key_ps", testPanel
								.joinPressedKeys());
					}
				}

			}
		}
	}
}
