/*
 * IR remote panel with a shutter, six function keys, a navigation pad, an extra-key drawer and
 * timed shooting. onBegin looks up the views and resets the timing state. onFail finds the current
 * device and its IR panel and hands the panel to IrDeviceManager.savePannel with a
 * DeviceLoadListener; that callback stores irData, binds the buttons with refreshControls, applies
 * custom key positions with onAction and builds the menu. onDone attaches the listeners. Their
 * package-private fields here (running, elapsedSeconds, both timers and the tags on the three
 * setting displays) are the shared state of timed shooting.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyNames;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseSLRBrokenKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class SlrCameraFragment extends BaseRemoteFragment {

	/**
	 * Holds the pads that SeniorToggleListener switches between.
	 */
	ViewFlipper	 flipper;

	/**
	 * The tag holds the picked delay as a Date, or null when none is set; the text shows it as
	 * mm:ss.
	 */
	TextView	 delayText; // 时间选择器
	/**
	 * The tag holds the picked interval as a Date, or null, which makes StartClickListener fire
	 * every second.
	 */
	TextView	 intervalText; // 时间选择器
	/**
	 * The tag holds the remaining shot count as an Integer, which is 0 after reset;
	 * CountdownHandler lowers it by one each shot.
	 */
	TextView	 countText; // 次数选择器

	// 单反按钮
	RelativeLayout	 shutterLayout;
	ImageView		 shutterImage;
	private TextView shutterText;
	RadioButton	     seniorButton;
	TextView		 startText;

	private TouchTextView recordView; // 录像

	private TouchTextView stopView; // 停止
	private TouchTextView playView; // 播放
	private TouchTextView nearView; // 增距

	private TouchTextView farView; // 缩距
	private TouchTextView deleteView; // 删除
	private Button		  delayButton; // 延时
	private Button		  intervalButton; // 间隔
	private Button		  timesButton; // 次数

	/**
	 * True from a start press until a stop press or the end of the countdown. StartClickListener
	 * reads it to choose between starting and stopping.
	 */
	boolean				  running;

	/**
	 * Seconds since start. DelayTickHandler advances it; a start press and resetState set it back
	 * to 0.
	 */
	int					  elapsedSeconds;

	Timer				  countdownTimer;// 间隔计时器

	/**
	 * Only created when a delay is set, so it can be null when stopping.
	 */
	Timer				  delayTimer;// 延时计时器

	/**
	 * IR panel of the current device. It is null when there is no device or the device has no
	 * panel, and then no load is started.
	 */
	IRPannel			  pannel;
	/**
	 * Set from the panel after loading; refreshControls needs it to be non-null.
	 */
	IrData				  irData;
	private Device		  device;
	public GridView		  padGrid;

	private KeyAdapter	  keyAdapter;

	private SlidingDrawer drawer;

	ImageView			  drawerHandle;
	/**
	 * Maps position tags, such as positionPrefix plus 1, to the custom key placed in that slot;
	 * onAction rebuilds it.
	 */
	private ReverseKeyMap<String, String, CustomRemoteKey>	keyMapper;

	private final int	  modeZero	 = 0;
	private final int	  modeOne	 = 1;
	private final int	  modeTwo	 = 2;
	private final int	  modeSix	 = 6;

	private int			  brandId;
	private String		  remoteInfo;
	private String		  deviceName;
	private KeyBinder	  keyBinder;
	private boolean		  canChangeControl	= false;							// 是否显示更换控制器.

	/**
	 * Keeps only minutes and seconds, matching dateToSeconds, so picked times range from 00:00 to
	 * 59:59.
	 */
	SimpleDateFormat	  timeFormat		= new SimpleDateFormat("mm:ss");

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_slr_camera;
	}

	@Override
	public void onBegin() {
		flipper = (ViewFlipper) findView(R.id.remoter_padflipper);
		delayText = (TextView) findView(R.id.tv_delay);
		intervalText = (TextView) findView(R.id.tv_interval);
		countText = (TextView) findView(R.id.tv_count);
		shutterLayout = (RelativeLayout) findView(R.id.rl_shutter);
		shutterImage = (ImageView) findView(R.id.iv_shutter);
		shutterText = (TextView) findView(R.id.tv_shutter);
		seniorButton = (RadioButton) findView(R.id.btn_senior);
		startText = (TextView) findView(R.id.btn_slr_camera_senior_start);

		recordView = (TouchTextView) findView(R.id.slr_remote_record); // 录像
		stopView = (TouchTextView) findView(R.id.slr_remote_stop);
		playView = (TouchTextView) findView(R.id.slr_remote_play);
		nearView = (TouchTextView) findView(R.id.slr_remote_near);
		farView = (TouchTextView) findView(R.id.slr_remote_far);
		deleteView = (TouchTextView) findView(R.id.slr_remote_delete);

		delayButton = (Button) findView(R.id.btn_delay);
		intervalButton = (Button) findView(R.id.btn_internal);
		timesButton = (Button) findView(R.id.btn_times);

		// Must follow the lookups above, since it writes to startText and to the three setting
		// displays.
		resetState();

		drawerHandle = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
		padGrid = (GridView) rootView.findViewById(R.id.remoter_extpad);
		drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
	}

	// 日期转秒
	long dateToSeconds(Date date) {
		// Reads only the minute and second fields, so hours and dates are ignored: 02:30 gives
		// 2*60+30 = 150.
		Calendar cl = Calendar.getInstance();
		cl.setTime(date);
		int mi = cl.get(Calendar.MINUTE);
		int se = cl.get(Calendar.SECOND);
		return mi * 60 + se;
	}

	// 日期转毫秒
	long dateToMillis(Date date) {
		// The same value in milliseconds for Timer scheduling, so 02:30 becomes 150000.
		return dateToSeconds(date) * 1000;
	}

	@Override
	public void onFail() {
		// The adapter is attached before loading so that onAction and showPopMenu can use it when
		// the load callback runs.
		keyAdapter = new KeyAdapter();
		padGrid.setAdapter(keyAdapter);

		device = IrDeviceManager.getInstance().getCurrentDevice();
		if (device != null) {
			pannel = device.findIrPannel();
			deviceName = device.getAddress();
			brandId = device.getBrandId();
			setTitle(device.getName());
			remoteInfo = device.getModel();
			// Only a brand id of 0 or more offers the change-control menu item.
			if(brandId > -1){
				canChangeControl = true;
			}else{
				canChangeControl = false;
			}
		} else {
			// With no current device, the title comes from the type name for type 9 and pannel
			// stays null.
			setTitle(Device.getTypeName(9));
		}
		// DeviceLoadListener, which binds the controls and builds the menu, is only registered
		// when a panel exists.
		if (pannel != null) {
			IrDeviceManager.getInstance().savePannel(pannel, new DeviceLoadListener(this));
		}
	}

	/**
	 * Grid adapter for the drawer's extra keys. Each cell is a rectangular button that shows the
	 * key's fname and is wired to IrKeyClickListener.
	 */
	class KeyAdapter extends BaseAdapter {

		final SlrCameraFragment fragment = SlrCameraFragment.this;

		private List<IrData.IrKey>	keys;

		private KeyAdapter() {
		}

		/**
		 * Replaces the list and redraws the grid; onAction passes the filtered extra keys.
		 */
		public void setKeys(List<IrData.IrKey> record) {
			keys = record;
			notifyDataSetChanged();
		}

		/**
		 * Read by showPopMenu to decide whether to offer the replace-key item.
		 */
		public boolean hasKeys() {
			return keys != null && !keys.isEmpty();
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the grid shows nothing until setKeys is called.
			return keys == null ? 0 : keys.size();
		}

		@Override
		public Object getItem(int position) {
			return keys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IrData.IrKey key = keys.get(position);
			// Reuses a recycled cell when the grid supplies one and inflates a new one otherwise.
			if (convertView == null) {
				convertView = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
			}
			TouchTextView view = (TouchTextView) ViewUtils.findCachedView(convertView, R.id.remoter_common_rectbtn);
			view.setText(key.fname);
			view.setBackgroundResource(R.drawable.remote_bt_bg_rect);
			view.setOnClickListener(new IrKeyClickListener(this, key));
			return view;
		}
	}

	// 根据IR设置, 绑定按钮
	final void refreshControls() {
		// Builds a binder over the loaded keys. The enabled state each view has after binding
		// drives the layout choices below.
		keyBinder = new KeyBinder(irData.keys);

		keyBinder.bind(recordView);
		keyBinder.bind(stopView);
		keyBinder.bind(playView);
		keyBinder.bind(nearView);
		keyBinder.bind(farView);
		keyBinder.bind(deleteView);

		// True only when none of the six function keys is enabled after binding.
		boolean allDisable = !(recordView.isEnabled()
				            || stopView.isEnabled()
				            || playView.isEnabled()
				            || nearView.isEnabled()
				            || farView.isEnabled()
				            || deleteView.isEnabled());
		NavView navView = (NavView) getView().findViewById(R.id.remoter_navpad);
		keyBinder.bind(navView);

		// When no function key and no nav key is usable, both button rows and the nav pad are
		// hidden.
		if (allDisable && navView.isAllDisable()) {
			findView(R.id.ll_control_buttons_line_1).setVisibility(View.INVISIBLE);
			findView(R.id.ll_control_buttons_line_2).setVisibility(View.INVISIBLE);
			navView.setVisibility(View.INVISIBLE);
		} else {
			navView.setVisibility(View.VISIBLE);
			findView(R.id.ll_control_buttons_line_1).setVisibility(View.VISIBLE);
			findView(R.id.ll_control_buttons_line_2).setVisibility(View.VISIBLE);
		}

		if (allDisable && navView.isAllDisable()) {
			// Passing 0 to addRule removes the opposite rule, so the shutter is either centred or
			// pinned to the top, never both.
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			param.addRule(RelativeLayout.CENTER_IN_PARENT);
			shutterLayout.setLayoutParams(param);
		} else {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
			param.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			shutterLayout.setLayoutParams(param);
		}

		keyBinder.bind(shutterImage);
		keyBinder.bind(shutterLayout);
		// The shutter layout, its label and the toggle button all follow the enabled state of the
		// shutter image.
		shutterLayout.setEnabled(shutterImage.isEnabled());
		seniorButton.setVisibility(shutterImage.isEnabled() ? View.VISIBLE : View.INVISIBLE);
		shutterText.setEnabled(shutterImage.isEnabled());
		if (!shutterImage.isEnabled()) {
			seniorButton.setVisibility(View.INVISIBLE);
		} else {
			seniorButton.setVisibility(View.VISIBLE);
		}

	}
	
	// 构建弹出菜单项
	final void showPopMenu() {
		// Item ids must match the cases in onPopMenuItemSelected: 0 change control, 1 replace key,
		// 5 broken key, 6 learn, 2 help.
		List<PopMenu.PopMenuItem> items = new ArrayList<PopMenu.PopMenuItem>();
		// Offered only when onFail found a brand id of 0 or more.
		if(canChangeControl){
			items.add(new PopMenu.PopMenuItem(0, 
					TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
		}
		
		// Offered only when the drawer has extra keys.
		if(keyAdapter.hasKeys()){
			items.add(new PopMenu.PopMenuItem(1, 
					TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
		}

		items.add(new PopMenu.PopMenuItem(5, 
				TmApp.getInstance().getResources().getString(R.string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey));
		items.add(new PopMenu.PopMenuItem(6, 
				TmApp.getInstance().getResources().getString(R.string.drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));
		items.add(new PopMenu.PopMenuItem(2, 
				TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
		showPopMenu(items);
	}

	public void onAction() {
		// Rebuilds the custom key map from the device, then tags the six function keys with
		// position names 1 to 6 so that onClick and applyCustomKeyWithIcon can find their slots.
		keyMapper = RemoteKeyUtils.buildCustomKeyMap(device, false);
		recordView.setTag(RemoteKeyUtils.positionPrefix + 1);
		stopView.setTag(RemoteKeyUtils.positionPrefix + 2);
		playView.setTag(RemoteKeyUtils.positionPrefix + 3);
		nearView.setTag(RemoteKeyUtils.positionPrefix + 4);
		farView.setTag(RemoteKeyUtils.positionPrefix + 5);
		deleteView.setTag(RemoteKeyUtils.positionPrefix + 6);

		RemoteKeyUtils.applyCustomKeyWithIcon(keyMapper, recordView, true);
		RemoteKeyUtils.applyCustomKeyWithIcon(keyMapper, stopView, true);
		RemoteKeyUtils.applyCustomKeyWithIcon(keyMapper, playView, true);
		RemoteKeyUtils.applyCustomKeyWithIcon(keyMapper, nearView, true);
		RemoteKeyUtils.applyCustomKeyWithIcon(keyMapper, farView, true);
		RemoteKeyUtils.applyCustomKeyWithIcon(keyMapper, deleteView, true);

		// Stays null when there is no key map, which hides the drawer.
		List<IrData.IrKey> filter = null;
		if (keyMapper != null) {
			filter = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMapper);
		}

		// The drawer is shown only when at least one extra key remains.
		if (filter != null && filter.size() > 0) {
			drawer.setVisibility(View.VISIBLE);
			keyAdapter.setKeys(filter);
		} else {
			drawer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDone() {
		// Wires the drawer, the toggle and the timing controls; each listener keeps this fragment
		// to reach its views and the shared timing fields.
		drawer.setOnDrawerCloseListener(new DrawerCloseListener2(this));

		drawer.setOnDrawerOpenListener(new DrawerOpenListener2(this));

		seniorButton.setOnClickListener(new SeniorToggleListener(this));
		delayButton.setOnClickListener(new DelayClickListener(this));

		intervalButton.setOnClickListener(new IntervalClickListener(this));

		timesButton.setOnClickListener(new TimesClickListener(this));

		startText.setOnClickListener(new StartClickListener(this));

	}

	// 根据运行状态设置其他按钮是否不可点
	void setTimingButtonsEnabled(boolean enabled) {
		// Locks the three setting buttons while running so delay, interval and count cannot change
		// mid-sequence; resetState unlocks them.
		delayButton.setEnabled(enabled);
		intervalButton.setEnabled(enabled);
		timesButton.setEnabled(enabled);
	}

	// 重置状态
	void stopTimer(Timer timer) {
		// Accepts a null timer. After cancelling, resetState clears running, elapsedSeconds and
		// all three picked settings, so a new run must be set up again.
		if (timer != null) {
			timer.cancel();
		}
		resetState();
	}

	private void resetState() {
		// Back to idle: count 0, no delay and no interval (null tags), the start label restored
		// and the setting buttons enabled.
		running = false;
		elapsedSeconds = 0;
		startText.setText(TmApp.getInstance().getResources().getString(R.string.start));
		startText.setBackgroundResource(R.drawable.remote_senior_start);

		countText.setText("0");
		countText.setTag(0);

		intervalText.setText("00:00");
		intervalText.setTag(null);

		delayText.setText("00:00");
		delayText.setTag(null);

		setTimingButtonsEnabled(true);
	}

	@Override
	public void onClick(View v) {
		// Function keys carry a position tag and are first translated through keyMapper to the
		// remote key placed there; other views carry the key name directly. Empty or missing tags
		// are ignored.
		String name = (String) v.getTag();
		if (!TextUtils.isEmpty(name)) {
			if (name.contains(RemoteKeyUtils.positionPrefix)) {
				name = keyMapper.lookup(name).getRemoteKey();
			}
			recordRemoteKey(name);
			
			Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, name);
			// Keys listed in IrKeyNames.keyNames are reported with the number-key label, and all
			// others with the home-key label.
			if (IrKeyNames.keyNames.contains(name)) {
				Analytics.reportDeviceTypeValue(9, Analytics.numKeyLabel);
			} else {
				Analytics.reportDeviceTypeValue(9, Analytics.homeKeyLabel);
			}
		}
		
	}
	
	@Override
	protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {
		switch (item.getId()) {
		case 0:
			// Change control: records the current remote, then asks RemoteChanger for other
			// remotes of this brand.
			CurrentRemote.getInstance().setRemote(9, deviceName, brandId, null);
			new RemoteChanger(getActivity()).requestRemotes(9, brandId, 0, 0);
			break;
		case 2:
			Analytics.reportDeviceHelp(9);
			AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
			break;
		case 1:
			// Replace key: opens the replacement screen only when extra keys remain, and shows a
			// toast otherwise.
			if(RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMapper).size() > 0){
				AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity.class);
			}else{
				DialogUtils.showToastRes(R.string.no_more_ext_replace);
			}
			break;
		case 5:
			Analytics.reportBrokenKeyOpened(9);
			startActivity(new Intent(getActivity(), ChooseSLRBrokenKeyActivity.class));
			break;
		case 6:
			// Learn: passes the device and, when a panel exists, its IR data.
			LearnDeviceActivity.start(getActivity(), device, pannel == null ? null : pannel.getIrData());
			break;

		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// 接收通知, 更新自己
	// ////////////////////////////////////////////////////////////////////////////
	@Override
	public void onNotify(EventDispatcher.Event event) {
		super.onNotify(event); // 先调用父类的onNotify
		// A change to the remote's keys re-applies the custom positions and the drawer's key list.
		if (event.type == NotificationType.REMOTE_KEYS_CHANGED) {
			onAction();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		// Registered in onStart and removed in onStop, so key-change notices only arrive while the
		// fragment is started.
		EventDispatcher.getInstance().addListener(this, NotificationType.REMOTE_KEYS_CHANGED);
		super.onStart();
	}

	@Override
	public void onStop() {
		EventDispatcher.getInstance().removeListener(this, NotificationType.REMOTE_KEYS_CHANGED);
		super.onStop();
	}

	@Override
	protected boolean onOpenRightMenuIntercept(final View view) {
		// Reports that the menu was opened before the base class decides whether to intercept it.
		Analytics.reportDeviceMenu(9);
		return super.onOpenRightMenuIntercept(view);
	}
}
