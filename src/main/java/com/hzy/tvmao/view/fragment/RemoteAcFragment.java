/*
 * Drives an on-screen air-conditioner remote: a KKACManagerV2 holds the AC state, the status
 * screen and command buttons are redrawn from it, and each command sends the resulting IR pattern
 * through IrSender. The lifecycle sets things up in order. getLayoutId registers for
 * acStateChanged, onBegin looks up views, onDone builds the expand-key adapter, reads the current
 * device and hands the panel to IrDeviceManager, and onFail attaches click and drawer listeners.
 * The serialized state is written to PrefStore under a key suffixed with deviceId, both on pause
 * and on every acStateChanged event. A bottom dialog sets the timer, and a grid adapter shows the
 * expand keys.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AcMatchCodeControl;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.EventDispatcher.Event;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.ac.ACStateV2.UDWindDirectKey;
import com.hzy.tvmao.ir.ac.ACStateV2.UDWindDirectType;
import com.hzy.tvmao.ir.ac.KKACManagerV2;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DateUtils2;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.NetworkUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.widget.LongTextView;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteAcFragment extends BaseRemoteFragment {
	/**
	 * Created in onDone; refreshState calls notifyDataSetChanged on it, so no refresh may run
	 * before onDone.
	 */
	ExpandKeyAdapter adapter;
	SlidingDrawer slidingDrawer;
	ProgressDialog loadingDialog;
	ImageView drawerHandle;
	ViewFlipper upgradeFlipper;
	int upgradeIndex;
	View remoterScreen, upgradeView;
	private View remoteView, dragreeView, acScreenLine;
	private Button upgradeRepeatButton;
	public GridView extPadGrid;
	private TextView modelText, powerText, sweepWindText, warmWindText,
			coldWindText, windSpeedText, putWindText, timeingText, sleepText,degreeText;
	private ImageView modelImage, sweepWindImage, putWindImage, windSpeedImage,
			timeingImage, sleepImage;
	private TextView timeText,sleepNumText;
	private TouchImageView heatUpButton, heatDownButton;
	
	/**
	 * Single source of truth for power, mode, temperature, wind and expand-key state; every
	 * refresh method reads from it.
	 */
	KKACManagerV2 acManager = new KKACManagerV2();
	IRPannel pannel; // 控制面板
	IrData irData; // 空调的控制数据

	/**
	 * Holds the current device's type and suffixes the preference key for saved state; it stays -1
	 * when there is no current device, so state is then saved under the key plus "-1".
	 */
	int deviceId = -1;

	private AcMatchCodeControl client = new AcMatchCodeControl();
	/**
	 * Set from the device's brand id; a value above -1 enables the change-control menu item and is
	 * passed to queryKeyData.
	 */
	private int changeControlId = -1;
	private String deviceBrand, deviceModel;
	private boolean hasChangeControl = false;
	
	private final int menuChangeId = 1;
	private final int menuHelpId = 2;

	/**
	 * Reset to false each time the timer dialog opens, before its listeners are attached; the
	 * listeners receive this fragment and can read it.
	 */
	boolean timeingChanged = false;
	
	@Override
	protected int getLayoutId() {
		// Registers for acStateChanged as a side effect of supplying the layout, so onNotify can
		// persist state whenever it changes.
		EventDispatcher.getInstance().addListener(this, NotificationType.acStateChanged);
		return R.layout.fragment_remote_airv2;
	}

	@Override
	public void onBegin() {
		modelImage = (ImageView) getView().findViewById(R.id.ac_state_model);
		degreeText = (TextView) getView().findViewById(R.id.ac_state_degree);
		sweepWindImage = (ImageView) getView().findViewById(R.id.ac_state_sweep_wind);
		windSpeedImage = (ImageView) getView().findViewById(R.id.ac_state_wind_speed);
		putWindImage = (ImageView) getView().findViewById(R.id.ac_state_put_wind);
		dragreeView = getView().findViewById(R.id.ac_dragree_view);
		timeingImage = (ImageView) getView().findViewById(R.id.ac_state_timeing);
		sleepImage = (ImageView) getView().findViewById(R.id.ac_state_sleep);

		timeText = (TextView) getView().findViewById(R.id.ac_state_time);
		sleepNumText = (TextView) getView().findViewById(R.id.ac_state_sleep_num);
		modelText = (TextView) getView().findViewById(R.id.ac_command_model);
		powerText = (TextView) getView().findViewById(R.id.ac_command_power);
		sweepWindText = (TextView) getView().findViewById(
				R.id.ac_command_sweep_wind);
		warmWindText = (TextView) getView()
				.findViewById(R.id.ac_command_warm_wind);
		coldWindText = (TextView) getView()
				.findViewById(R.id.ac_command_cold_wind);
		heatUpButton = (TouchImageView) getView()
				.findViewById(R.id.ac_command_heat_up);
		heatDownButton = (TouchImageView) getView()
				.findViewById(R.id.ac_command_heat_down);
		windSpeedText = (TextView) getView().findViewById(
				R.id.ac_command_wind_speed);
		putWindText = (TextView) getView().findViewById(R.id.ac_command_put_wind);
		acScreenLine = getView().findViewById(R.id.ac_screen_line);
		loadingDialog = DialogUtils.createProgressDialog(getActivity());

		
		timeingText = (TextView) getView().findViewById(R.id.ac_command_timeing);
		sleepText = (TextView) getView().findViewById(R.id.ac_command_sleep);

		extPadGrid = (GridView) getView().findViewById(R.id.remoter_extpad);
		slidingDrawer = (SlidingDrawer) getView().findViewById(
				R.id.remoter_slidingdrawer);
		drawerHandle = (ImageView) getView().findViewById(
				R.id.remoter_hanlder);
		
		remoterScreen = getView().findViewById(R.id.ac_remoter_screen);
		remoteView = getView().findViewById(R.id.ac_remote_view);
		upgradeView = getView().findViewById(R.id.ac_upgrade_view);
		upgradeRepeatButton = (Button) getView()
				.findViewById(R.id.ac_upgrade_repeat);
		upgradeFlipper = (ViewFlipper) getView().findViewById(R.id.upgrade_flipper);
	}

	@Override
	public void onDone() {
		adapter = new ExpandKeyAdapter();
		extPadGrid.setAdapter(adapter);

		// Without a current device the fields keep their defaults (deviceId -1, changeControlId
		// -1), so the change-control menu item is not offered.
		Device device = IrDeviceManager.getInstance().getCurrentDevice();
		if (device != null) {
			deviceId = device.getType();
			changeControlId = device.getBrandId();
			// deviceBrand takes the device's address, and it is later passed to IrLearnCallback as
			// is.
			deviceBrand = device.getAddress();
			deviceModel = device.getModel();
			// A brand id of 0 or more, for example 0, turns the option on; -1 turns it off.
			if (changeControlId > -1) {
				hasChangeControl = true;
			}else{
				hasChangeControl = false;
			}
			setTitle(device.getName());
		} else {
			setTitle(TmApp.getContext().getResources().getString(R.string.content_text_air_condition));
		}
		
		List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>();
		if(hasChangeControl){
			menuItems.add(new PopMenuItem(menuChangeId, TmApp.getContext().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
		}
		// The help item is always present, so the menu has one or two entries.
		menuItems.add(new PopMenuItem(menuHelpId, TmApp.getContext().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
		showPopMenu(menuItems);
		pannel = IrDeviceManager.getInstance().getCurrentPannel();
		if (pannel != null) {
			// Hands the current panel to IrDeviceManager with an IrInitCallback bound to this
			// fragment; nothing is saved when there is no current panel.
			IrDeviceManager.getInstance().savePannel(pannel,new IrInitCallback(this));
		}
	}

	/**
	 * Saves the panel again, this time with an IrLoadCallback bound to this fragment.
	 */
	final void onAction() {
		if (pannel != null) {
			IrDeviceManager.getInstance().savePannel(pannel,new IrLoadCallback(this));
		}
	}


	/**
	 * Shows the upgrade overlay on child 0; with no network it switches to child 1 and stops,
	 * otherwise it requests the IR data list with the control id sent as a string.
	 */
	void startUpgrade(int controlId) {
		upgradeView.setVisibility(View.VISIBLE);
		upgradeFlipper.setDisplayedChild(0);
		if (!NetworkUtils.refreshConnected()) {
			upgradeFlipper.setDisplayedChild(1);
			return;
		} else {
			client.getAcIrDataList("" + controlId, new UpgradeDataCallback(this));
		}
	}

	@Override
	public void onFail() {
		modelText.setOnClickListener(this);
		powerText.setOnClickListener(this);
		sweepWindText.setOnClickListener(this);
		warmWindText.setOnClickListener(this);
		coldWindText.setOnClickListener(this);
		heatUpButton.setOnClickListener(this);
		heatDownButton.setOnClickListener(this);
		windSpeedText.setOnClickListener(this);
		putWindText.setOnClickListener(this);
		sleepText.setOnClickListener(this);

		timeingText.setOnClickListener(this);

		slidingDrawer.setOnDrawerScrollListener(new DrawerScrollListener3(this));
		slidingDrawer.setOnDrawerCloseListener(new PanelDrawerCloseListener(this));
		slidingDrawer.setOnDrawerOpenListener(new PanelDrawerOpenListener(this));
		
		upgradeRepeatButton.setOnClickListener(new UpgradeRetryListener(this));

	}

	/**
	 * Sizes the drawer to fill the space below the given view: screen height minus the view's top
	 * on screen minus its height. For example, 1920 - 1200 - 120 gives 600.
	 */
	void adjustDrawerHeight(View up) {
		int[] pos = new int[2];
		up.getLocationOnScreen(pos);
		ViewGroup.LayoutParams lp = slidingDrawer.getLayoutParams();
		lp.height = (DeviceUtils.getScreenSize()[1] - pos[1] - up.getHeight());
		slidingDrawer.setLayoutParams(lp);
	}

	final void refreshAll() {
		refreshState();
		refreshCommandButtons();
	}

	/**
	 * A power state of 1 means off, so every status icon except sleep and timer is hidden. The
	 * sleep and timer refreshes run in both branches, so their own checks decide those two icons.
	 */
	final void refreshState() {
		if (acManager.getPowerState() == 1) { // 如果空调关机
			modelImage.setVisibility(View.INVISIBLE);
			dragreeView.setVisibility(View.INVISIBLE);
			sweepWindImage.setVisibility(View.INVISIBLE);
			windSpeedImage.setVisibility(View.INVISIBLE);
			putWindImage.setVisibility(View.INVISIBLE);
			acScreenLine.setVisibility(View.INVISIBLE);
			sleepImage.setVisibility(View.INVISIBLE);
		} else {
			acScreenLine.setVisibility(View.VISIBLE);
			modelImage.setVisibility(View.VISIBLE);
			// Cooling is the fallback icon for mode 0 and for any mode value outside 1–4.
			int modelImageId = R.drawable.remote_ac_mode_cold;// 用作临时的id
			switch (acManager.getCurModelType()) {
			case 1:
				modelImageId = R.drawable.remote_ac_mode_hot;
				break;
			case 2:
				modelImageId = R.drawable.remote_ac_mode_auto;
				break;
			case 3:
				modelImageId = R.drawable.remote_ac_mode_fan;
				break;
			case 4:
				modelImageId = R.drawable.remote_ac_mode_dehumidity;
				break;
			}
			modelImage.setImageResource(modelImageId);
			refreshWindSpeed();
			refreshTemp();
			refreshWindDirection();
		}
		refreshSleepState();
		refreshTimerIcon();
		// Rebinds the expand-key grid so key styles follow the new state; this throws if adapter
		// has not been created yet.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Enables each command button only when the current AC data supports it. Target model 0 is
	 * cooling and 1 is heating, matching the ids that onClick passes to changeACTargetModel.
	 */
	private void refreshCommandButtons() {
		if (acManager.isContainsTargetModel(0)) {// 是否可以制冷
			this.setButtonEnabled(coldWindText, true);
		} else {
			this.setButtonEnabled(coldWindText, false);
		}

		if (acManager.isContainsTargetModel(1)) {// 是否可以制热
			this.setButtonEnabled(warmWindText, true);
		} else {
			this.setButtonEnabled(warmWindText, false); // 是否可以制热
		}

		if (acManager.isTempCanControl()) {// 增加减少的按钮
			heatUpButton.setEnabled(true);
			heatDownButton.setEnabled(true);
		} else {
			heatUpButton.setEnabled(false);
			heatDownButton.setEnabled(false);
		}

		if (acManager.isWindSpeedCanControl()) { // 风速时候是否可以控制
			this.setButtonEnabled(windSpeedText, true);
		} else {
			this.setButtonEnabled(windSpeedText, false);
		}

		UDWindDirectType dirType = acManager.getCurUDDirectType();
		// Swing-only disables both direction buttons, fix-only keeps only the fixed-direction
		// button, and full enables both.
		switch (dirType) {
		case UDDIRECT_ONLY_SWING:// 只有扫风的模式
			this.setButtonEnabled(sweepWindText, false);
			this.setButtonEnabled(putWindText, false);
			break;
		case UDDIRECT_ONLY_FIX:// 只有定风的模式
			this.setButtonEnabled(sweepWindText, false);
			this.setButtonEnabled(putWindText, true);
			break;
		case UDDIRECT_FULL:// 上下风向全都可以键盘调整
			this.setButtonEnabled(sweepWindText, true);
			this.setButtonEnabled(putWindText, true);
			break;
		}

		// Expand key 22 is the same id that the sleep button and refreshSleepState use.
		if (acManager.isExpandCanUse(22)) {// 睡眠时间
			this.setButtonEnabled(sleepText, true);
		} else {
			this.setButtonEnabled(sleepText, false);
		}

		if (acManager.isTimeingCanUse()) {// 定时
			this.setButtonEnabled(timeingText, true);
		} else {
			this.setButtonEnabled(timeingText, false);
		}
	}

	private void refreshTimerIcon() {
		// timeingCheck runs before the timer is queried, so an expired timer is dealt with before
		// the icon is chosen.
		acManager.timeingCheck();
		if (!acManager.isTimeingCanUse()) { // 如果定时功能不可用
			timeingImage.setVisibility(View.INVISIBLE);
		} else {
			if (acManager.isHsBeenSet()) { // 如果已经设置了定时
				timeingImage.setVisibility(View.VISIBLE);
			} else {
				timeingImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * A sleep state of 0 hides the icon and clears the number. Any other state shows the icon, and
	 * the number is written only for a multi-state key. A single-state key leaves the number text
	 * as it was.
	 */
	private void refreshSleepState() {
		if (acManager.isExpandCanUse(22)) {// 睡眠时间
			int state = acManager.getExpandKeyState(22);
			if (state == 0) {
				sleepImage.setVisibility(View.INVISIBLE);
				sleepNumText.setText("");
			} else {
				sleepImage.setVisibility(View.VISIBLE);
				if (acManager.isManyStateKey(22)) {// 多状态睡眠键
					sleepNumText.setText(""+state);
				}
			}
		}
		else {
			sleepImage.setVisibility(View.INVISIBLE);
			sleepNumText.setText("");
		}
	}

	/**
	 * Speeds 1, 2 and 3 map to low, mid and high; any other value, such as 0, shows the auto icon.
	 */
	private void refreshWindSpeed() {
		if (acManager.isWindSpeedCanControl()) {
			windSpeedImage.setVisibility(View.VISIBLE);
			int curWindSpeed = acManager.getCurWindSpeed();
			int resId = R.drawable.remote_ac_wd_auto;
			switch (curWindSpeed) {
			case 3:
				resId = R.drawable.remote_ac_fanspped_high;
				break;
			case 2:
				resId = R.drawable.remote_ac_fanspped_mid;
				break;
			case 1:
				resId = R.drawable.remote_ac_fanspped_low;
				break;
			}
			windSpeedImage.setImageResource(resId);
		} else {
			windSpeedImage.setVisibility(View.INVISIBLE);
		}
	}

	private void refreshTemp() {
		if (acManager.isTempCanControl()) {
			dragreeView.setVisibility(View.VISIBLE);
			degreeText.setText("" + acManager.getCurTemp());
		} else {
			dragreeView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The sweep icon is always shown. Only the full mode with direction 0 shows the active
	 * auto-swing image and hides the fixed-direction icon.
	 */
	private void refreshWindDirection() {
		sweepWindImage.setVisibility(View.VISIBLE);
		UDWindDirectType dirType = acManager.getCurUDDirectType();
		switch (dirType) { // 判断上下风向的控制
		case UDDIRECT_ONLY_SWING:// 只有扫风的模式
			sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
			putWindImage.setVisibility(View.INVISIBLE);
			break;
		case UDDIRECT_ONLY_FIX:// 只有定风的模式
			sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_display);
			putWindImage.setVisibility(View.VISIBLE);
			break;
		case UDDIRECT_FULL:// 上下风向全都可以键盘调整
			if (acManager.getCurUDDirect() == 0) {// 如果风向处于自动状态是
				sweepWindImage.setImageResource(R.drawable.remote_ac_wd_auto_play);
				putWindImage.setVisibility(View.INVISIBLE);
			} else {// 如果风向不是处于自动状态下是
				sweepWindImage
						.setImageResource(R.drawable.remote_ac_wd_auto_display);
				putWindImage.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Disabled buttons also get a muted blue-grey text colour, so the disabled state is visible as
	 * well as inactive.
	 */
	private void setButtonEnabled(TextView button, boolean value) {
		button.setEnabled(value);
		if (value) {
			int textColor = Color.WHITE;
			button.setTextColor(textColor);
		} else {
			int textColor = Color.rgb(108, 145, 174);
			button.setTextColor(textColor);
		}
	}

	@Override
	public void onClick(View view) {
		// A String tag on the view is reported as the key name; the device-type event below is
		// reported on every click.
		if(view.getTag() instanceof String){
			Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, (String)view.getTag());
		}
		Analytics.reportDeviceTypeValue(5, Analytics.homeKeyLabel);
		// Sleep and timer are handled before the state/irData check, so they work even before IR
		// data loads. Sleep only transmits once irData exists.
		if (view.getId() == R.id.ac_command_sleep) {
			acManager.changeExpandKeyState(22);
			refreshState();
			if (irData != null) {
				sendIrPattern();
			}
		} else if (view.getId() == R.id.ac_command_timeing) {// 定时按钮的按下
			refreshState();
			showTimeingDialog();
		} else {
			if (acManager.getAcStateV2() != null && irData != null) {// 如果state不为空下
				// While the AC is off, any button turns the power on and sends that change; the
				// pressed button's own action is not applied.
				if (acManager.getPowerState() == 1) { // 如果空调是关机状态
					acManager.changePowerState();
					refreshAll();
					sendIrPattern();
				} else {// 如果空调是开机状态
					// Mode-changing commands call refreshAll because they can change which buttons
					// are enabled; commands that only change values call refreshState.
					switch (view.getId()) {
					case R.id.ac_command_power:
						acManager.changePowerState();
						refreshAll();
						break;
					case R.id.ac_command_model:
						acManager.changeACModel();
						refreshAll();
						break;
					case R.id.ac_command_sweep_wind:// 扫风方向的按钮
						acManager
								.changeUDWindDirect(UDWindDirectKey.UDDIRECT_KEY_SWING);
						refreshState();
						break;
					case R.id.ac_command_warm_wind:// 制热的模式
						acManager.changeACTargetModel(1);
						refreshAll();
						break;
					case R.id.ac_command_heat_up:// 增加温度
						acManager.increaseTmp();
						refreshState();
						break;
					case R.id.ac_command_put_wind:// 送风方向的切换
						acManager
								.changeUDWindDirect(UDWindDirectKey.UDDIRECT_KEY_FIX);
						refreshState();
						//风向的图标的切换
						int tag = StringUtils.parseIntOrZero((String) putWindImage.getTag());
						//设置图标
						setPutWindImage(tag);
						tag++;
						if(tag == 3){
							tag = 0;
						}
						putWindImage.setTag(""+tag);
						break;
					case R.id.ac_command_cold_wind: // 制冷的按钮
						acManager.changeACTargetModel(0);
						refreshAll();
						break;
					case R.id.ac_command_heat_down: // 温度减少
						acManager.decreaseTmp();
						refreshState();
						break;
					case R.id.ac_command_wind_speed:// 点击风速的按钮
						acManager.changeWindSpeed();
						refreshState();
						break;
					default:
						break;
					}
					// Runs after every branch of the switch, including default, so any command
					// pressed while the AC is on sends one pattern.
					sendIrPattern();
				}
			}
		}
	}
	
	private void setPutWindImage(int tag){
		switch (tag) {
		case 0:
			putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_auto);
			break;
		case 1:
			putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_down);
			break;
		case 2:
			putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_middle);
			break;
		case 3:
			putWindImage.setImageResource(R.drawable.remote_ac_wind_direction_up);
			break;
		default:
			break;
		}
	}

	/**
	 * Needs irData to be non-null, which every caller checks. The pattern comes from the current
	 * manager state, and the carrier frequency comes from irData.fre.
	 */
	final void sendIrPattern() {
		int[] data = acManager.getACIRPatternIntArray();
		IrSender.getInstance().sendRaw(irData.fre, data, 300L);
	}

	/**
	 * 展示设置定时的对话框
	 */
	private void showTimeingDialog() {
		// The dialog fills the screen width and sits at the bottom. Back cancels it, but a touch
		// outside does not.
		final Dialog settingDialog = new Dialog(RemoteAcFragment.this.getActivity(),
				R.style.CustomDialog);
		settingDialog.setCancelable(true);
		settingDialog.setCanceledOnTouchOutside(false);
		View settingRoot = UiUtils.inflateLayoutFromContext(
				R.layout.dialog_set_timeing, getActivity());

		final TextView timeingTopTipsText = (TextView) settingRoot
				.findViewById(R.id.timeing_top_tips);
		final LongTextView timeingIncrease = (LongTextView) settingRoot
				.findViewById(R.id.timeing_increase);
		final LongTextView timeingDecrease = (LongTextView) settingRoot
				.findViewById(R.id.timeing_decrease);

		final TextView timeingTimeText = (TextView) settingRoot
				.findViewById(R.id.timeing_time);
		final TextView timeingDisplayTipsText = (TextView) settingRoot
				.findViewById(R.id.timeing_display_tip);
		final TextView timeingOperateText = (TextView) settingRoot
				.findViewById(R.id.timeing_operate);
		Button cancelButton = (Button) settingRoot
				.findViewById(R.id.timeing_cancle);
		// Fills the dialog from the current timer state before any listener can change it.
		updateTimeingDialog(timeingIncrease, timeingDecrease,
				timeingTopTipsText, timeingDisplayTipsText, timeingTimeText,
				timeingOperateText);

		timeingChanged = false;
		timeingIncrease.setOnClickListener(new IncreaseTimeListener2(this,
				timeingTimeText, timeingDisplayTipsText));
		timeingDecrease.setOnClickListener(new DecreaseTimeListener2(this,
				timeingTimeText, timeingDisplayTipsText));
		// Holding + or - repeats through the repeat listeners at an interval of 200, while a
		// single tap goes through the click listeners.
		timeingIncrease.setLongClickRepeatListener(
				new SetTimingRepeatListener(this, timeingTimeText, timeingDisplayTipsText), 200);
		timeingDecrease.setLongClickRepeatListener(new TimerRepeatListener(this,
				timeingTimeText, timeingDisplayTipsText), 200);
		timeingOperateText.setOnClickListener(new TimingConfirmListener(this, timeingIncrease,
				timeingDecrease, timeingTopTipsText, timeingDisplayTipsText,
				timeingTimeText, timeingOperateText, settingDialog));
		cancelButton.setOnClickListener(new CancelClickListener(this, settingDialog));

		settingDialog.setContentView(settingRoot);

		int screenWidth = DeviceUtils.getScreenSize()[0];
		WindowManager.LayoutParams lp = settingDialog.getWindow().getAttributes();
		lp.width = screenWidth;
		settingDialog.getWindow().setAttributes(lp);
		settingDialog.getWindow().setGravity(Gravity.BOTTOM);
		settingDialog.show();
	}

	/**
	 * Callers pass the time text as displayText, the tip line as tipText and the confirm button as
	 * timeingDisplayTips. With a timer set, +/- are locked and the button offers cancel. Otherwise
	 * the tip names the action by power state: 1 (off) gives "打开" and any other value gives "关闭".
	 */
	final void updateTimeingDialog(TextView increaseText, TextView decreaseText,
			TextView topText, TextView tipText, TextView displayText,
			TextView timeingDisplayTips) {
		boolean isSet = acManager.isHsBeenSet(); // 获取是否已经设置过定时
		if (isSet) { // 如果已经设置了定时
			// 如果设置了，就禁用+/-
			increaseText.setEnabled(false);
			decreaseText.setEnabled(false);
			tipText.setText(formatTimeing(acManager.getTimeingEndTime()));

			// 更新显示时间
			topText.setTextColor(TmApp.getContext().getResources().getColor(R.color.set_time_display_light));
			timeingDisplayTips.setText(TmApp.getContext().getResources().getString(R.string.set_timeing_cancle));
			displayText.setText(TimeUtils.formatDisplayTime(acManager.getDisplayTime(), false));
		} else {
			// 没有设置过定时，就启动+/-
			increaseText.setEnabled(true);
			decreaseText.setEnabled(true);
			tipText.setText(String.format(TmApp.getContext().getResources().getString(R.string.set_timeing_time_tip),
							TimeUtils.formatDisplayTime(acManager.getDisplayTime(),false),
							acManager.getPowerState() == 1 ? "打开" : "关闭"));
			topText.setTextColor(TmApp.getContext().getResources().getColor(R.color.set_time_tip_nomal));
			displayText.setText(TimeUtils.formatDisplayTime(acManager.getDisplayTime(), true));// dialog上面的定时tips
			// Power state 0 means on, so the new timer turns the AC off; any other state gets the
			// turn-on text.
			if ( acManager.getPowerState() == 0) {// 空调是开着的，需要设置关机
				timeingDisplayTips.setText(TmApp.getContext().getResources().getString(R.string.set_timeing_off));
			} else {
				timeingDisplayTips.setText(TmApp.getContext().getResources().getString(R.string.set_timeing_on));
			}
		}
	}

	/**
	 * An end time at or before now, as given by DateUtils2, yields the ended message; otherwise it
	 * reuses the tip format with the end time and the action word chosen by power state.
	 */
	private String formatTimeing(long endTime) {
		if (endTime <= DateUtils2.currentTimeMillis()) {
			return "定时已结束";
		}
		return String.format(TmApp.getContext().getResources().getString(R.string.set_timeing_time_tip),
						TimeUtils.formatDisplayTime(endTime, true),
						acManager.getPowerState() == 1 ? "打开": "关闭");
	}

	@Override
	public void onResume() {
		// The manager resumes before the base fragment so its state is ready for any refresh that
		// super.onResume triggers.
		acManager.onResume(); // 刷新状态
		super.onResume();
	}

	@Override
	public void onPause() {
		acManager.onPause();
		// Persists the state after acManager.onPause, under the same key that onNotify writes.
		String stateInString = acManager.getACStateV2InString();
		PrefStore.getInstance().putString(PrefKeys.acV3ModelStateKey + deviceId, stateInString);
		super.onPause();
	}

	@Override
	protected void onPopMenuItemSelected(PopMenuItem menu) {
		switch (menu.getId()) {
		case menuChangeId:
			// The loading dialog is shown here; queryKeyData's callback receives the brand address
			// and id.
			DialogUtils.showProgressDialog(loadingDialog);
			queryKeyData(changeControlId, deviceBrand);
			break;
		case menuHelpId:
			Analytics.reportDeviceHelp(5);
			AppManager.getInstance().startActivityOfClass(getActivity(),PannelUseHelpActivity.class);
			break;
		}
	}

	private void queryKeyData(int brandId, String deviceBrand) {
		// Requests remote lists with type 5 (the same value passed to the analytics calls in this
		// class), the device's brand id, and zeros for the other two arguments.
		client.getAcRemotes(5, brandId, 0, 0, new IrLearnCallback(this,deviceBrand,brandId));
	}

	@Override
	public void onNotify(Event event) {
		if (event.type == NotificationType.acStateChanged) {
			String stateInString = acManager.getACStateV2InString();
			PrefStore.getInstance().putString(PrefKeys.acV3ModelStateKey + deviceId, stateInString);
		}
		super.onNotify(event);
	}

    @Override
    protected boolean onOpenRightMenuIntercept(View v){
    	Analytics.reportDeviceMenu(5);
    	return super.onOpenRightMenuIntercept(v);
    }
    
	/**
	 * Binds the expand keys from the IR data to the drawer grid; its key list is replaced through
	 * setKeys.
	 */
	class ExpandKeyAdapter extends BaseAdapter {
		private List<IrKey> keys;
		final RemoteAcFragment fragment = RemoteAcFragment.this;

		private ExpandKeyAdapter() {
		}

		public void setKeys(List<IrKey> keys){
			this.keys = keys;
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// A null list, as before setKeys is called, makes the grid empty; getItem and getView
			// do not check for null.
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
			IrKey key = keys.get(position);
			if (convertView == null) {
				convertView = ViewUtils
						.inflateFromGroup(R.layout.layout_remote_ac_rec_btn,parent);
			}
			TouchTextView button = (TouchTextView) ViewUtils.findCachedView(convertView, R.id.remoter_ac_rectbtn);
			button.setText(key.fname);
			TextView stateText = (TextView) ViewUtils.findCachedView(
					convertView, R.id.remoter_ac_btn_state);
			// Unsupported keys are always reset to the plain look and an empty state, since a
			// recycled view may hold another key's style.
			if (!acManager.isExpandCanUse(key.fid)) {// 如果扩展键不支持
				button.setBackgroundResource(R.drawable.remote_bt_bg_rect);
				button.setTextColor(TmApp.getContext().getResources().getColor(R.color.expand_key_normal_color));
				stateText.setText("");
			} else {
				updateKeyStyle(key.fid, button, stateText, true);
			}
			
			// A new listener is attached on every bind, so a recycled row always acts on the key
			// it currently shows.
			button.setOnClickListener(new ExpandKeyClickListener(this, key));
			return convertView;
		}
		
		/**
		 * Builds a message listing the modes a key works in. Model ids 0–4 map to cool, heat,
		 * auto, fan and dry. For [0, 1] the buffer is "只能在制冷、制热、", the text after the last "、" is
		 * cut off and the suffix is appended, giving "只能在制冷、制热模式下使用". A null or empty list gives
		 * "不支持使用".
		 */
		String getSupportModelText(int keyId){
			List<Integer> supportModel = acManager.getExpandKeySupportModel(keyId);
			String text;
			if (supportModel == null || supportModel.size() == 0) {
				text = "不支持使用";
			} else {
				StringBuffer sb = new StringBuffer("只能在");
				for(Integer i : supportModel){
					if(i == 0){
						sb.append("制冷").append("、");
					}
					if(i == 1){
						sb.append("制热").append("、");
					}
					if(i == 2){
						sb.append("自动").append("、");
					}
					if(i == 3){
						sb.append("送风").append("、");
					}
					if(i == 4){
						sb.append("除湿").append("、");
					}
				}
				int lastIndex = sb.lastIndexOf("、");
				text = sb.substring(0,lastIndex)+"模式下使用";
			}
			return text;
		}
		
		/**
		 * Single-state keys always look plain. Closable keys look plain at state 0 and blue
		 * otherwise, showing the number only for multi-state keys. Non-closable keys are always
		 * blue and show their state number. When updateStyle is false the text colour is left
		 * untouched.
		 */
		private void updateKeyStyle(int keyId,TouchTextView keyButton, TextView stateText,boolean updateStyle){
			if (acManager.isSingleStateKey(keyId)) {// 单状态按键不显示这些状态标识
				if(updateStyle){
					keyButton.setTextColor(TmApp.getContext().getResources().getColor(R.color.expand_key_normal_color));
				}
				stateText.setText("");
				keyButton.setBackgroundResource(R.drawable.remote_bt_bg_rect);
			} else if (acManager.isExpandKeyCanClose(keyId)) {// 可以关闭的扩展键
				int state = acManager.getExpandKeyState(keyId);
				if (state == 0) {
					if(updateStyle){
						keyButton.setTextColor(TmApp.getContext().getResources().getColor(R.color.expand_key_normal_color));
					}
					stateText.setText("");
					keyButton.setBackgroundResource(R.drawable.remote_bt_bg_rect);
				} else {
					if (acManager.isManyStateKey(keyId) ) {// 多状态的扩展键
						stateText.setText(""+state);
					} else {// 一般的可关闭扩展键
						stateText.setText("");
					}
					if(updateStyle){
						keyButton.setTextColor(TmApp.getContext().getResources().getColor(R.color.expand_key_normal_color));
					}
					keyButton.setBackgroundResource(R.drawable.remote_bt_blue_bg);
				}
			} else {// 不可关闭的扩展键
				if(updateStyle){
					keyButton.setTextColor(TmApp.getContext().getResources().getColor(R.color.expand_key_normal_color));
				}
				stateText.setText(""+acManager.getExpandKeyState(keyId));
				keyButton.setBackgroundResource(R.drawable.remote_bt_blue_bg);
			}
		}
	}
}
