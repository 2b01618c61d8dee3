/*
 * Lets the user choose the channel lineup for the current set-top box and whether HD and paid
 * channels show. onFail sets the checkboxes from the local lineup, then asks StbController for the
 * available lineups using area and service ids saved per device type. populateLineups turns those
 * lineups into radio buttons. On back, shouldInterceptBack loads a newly chosen lineup, saves on a
 * background thread if hdChanged is set, or lets the press through, dispatching LINEUP_CHANGED
 * first if notifyNeeded is set.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.StbController;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.ui.UiUtils;
import android.widget.RadioGroup;
import com.seldeno.app.data.LineupList;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * 用于机顶盒设置段
 */
public class LineupSettingActivity extends BaseActivity {

	RadioGroup lineupGroup;
	private RadioButton defaultLineupButton;
	Device currentDevice;
	CheckBox hdCheckBox;
	CheckBox payCheckBox;
	CheckBox preferHdCheckBox;

	/**
	 * Both flags start false; shouldInterceptBack reads them to pick its branch.
	 */
	boolean hdChanged = false;
	boolean notifyNeeded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lineup_setting);
		setTitle(TmApp.getInstance().getResources().getString(R.string.text_lineupset_change));
	}

	@Override
	public void onBegin() {
		lineupGroup = (RadioGroup) findViewById(R.id.lineup_setting_lineups);
		defaultLineupButton = (RadioButton) findViewById(R.id.lineup_setting_defaultLineup);
		hdCheckBox = (CheckBox) findViewById(R.id.lineup_type_hd);
		payCheckBox = (CheckBox) findViewById(R.id.lineup_type_pay);
		preferHdCheckBox = (CheckBox) findViewById(R.id.lineup_type_prefer_hd);

		preferHdCheckBox.setChecked(PrefStore.getInstance().getBoolean(
				PrefKeys.lineupSettingPreferHdKey, true));
	}

	@Override
	public void onDone() {
		hdCheckBox.setOnClickListener(new LineupCheckClickListener(this));
		payCheckBox.setOnClickListener(new LineupConfirmClickListener(this));
		preferHdCheckBox.setOnClickListener(new LineupAutoSwitchClickListener(this));
	}

	@Override
	public void onFail() {
		showProgress();
		currentDevice = IrDeviceManager.getInstance().getCurrentDevice();
		// currentDevice must be non-null here. The default button keeps its layout text unless the
		// device has an address.
		if (!TextUtils.isEmpty(currentDevice.getAddress())) {
			defaultLineupButton.setText(currentDevice.getAddress());
		}

		final List<LineupChannel> channels = ChannelDao.getInstance().getLineupList();

		boolean hasHdMark = false;
		boolean hasPay = false;
		// A channel counts only when its flag is 1 and hidden is 0. A lone HD channel with hidden
		// 1 leaves the HD box unchecked.
		for (int i = 0; i < channels.size(); i++) {
			LineupChannel channel = channels.get(i);
			if (channel.hd == 1 && channel.hidden == 0) {
				hasHdMark = true;
			}

			if (channel.fee == 1 && channel.hidden == 0) {
				hasPay = true;
			}
		}

		if (hasHdMark) {
			hdCheckBox.setChecked(true);
		} else {
			hdCheckBox.setChecked(false);
		}

		if (hasPay) {
			payCheckBox.setChecked(true);
		} else {
			payCheckBox.setChecked(false);
		}

		StbController controller = new StbController();
		// Both ids are read from keys suffixed with the device type and default to 0 when absent.
		int areaCode = PrefStore.getInstance().getInt(PrefKeys.opAreaIdKey + currentDevice.getType(), 0);
		int serviceId = PrefStore.getInstance().getInt(PrefKeys.opSpIdKey + currentDevice.getType(), 0);

		controller.loadLineups(areaCode, serviceId, new LineupLoadCallback(this));

	}

	@Override
	protected boolean shouldInterceptBack() {
		boolean intercept = true;
		AppLogger.debug(" >>>>> onWindowExit");
		int checkedId = lineupGroup.getCheckedRadioButtonId();
		// Button ids are lineup lids, so checkedId is a lineup id. With panel kind 5 and lid 7
		// checked, lineup 7 loads and the screen stays open. A checked default button, the current
		// kind, or no selection falls through.
		if (lineupGroup.getChildCount() > 0 && checkedId != currentDevice.findIrPannel().getKind()
				&& checkedId != R.id.lineup_setting_defaultLineup && checkedId != View.NO_ID) {
			showProgress();
			ChannelDao.getInstance().loadLineupData(checkedId, new LineupChangeCallback(this, checkedId));
		} else if (hdChanged) {
			new Thread(new LineupSaveRunnable(this)).start();
		} else {
			if (notifyNeeded) {
				EventDispatcher.getInstance().dispatch(
						new EventDispatcher.Event(NotificationType.LINEUP_CHANGED));
			}
			// Only this branch returns false and lets the back press proceed.
			intercept = false;
		}

		return intercept;
	}

	/**
	 * 处理高清或者是付费节目的情况
	 */
	void applyLineupFilters(boolean isHdConfirm, boolean isPayConfirm) {
		// Only HD and paid channels are rewritten; others keep their hidden value. The fee check
		// runs second, so a channel that is both follows isPayConfirm: with HD shown and pay not,
		// it ends with hidden=1.
		final List<LineupChannel> lineupChannels = ChannelDao.getInstance().getLineupList();
		for (int i = 0; i < lineupChannels.size(); i++) {
			LineupChannel channel = lineupChannels.get(i);
			if (channel.hd == 1) {
				if (isHdConfirm) {
					channel.hidden = 0;
				} else {
					channel.hidden = 1;
				}
			}

			if (channel.fee == 1) {
				if (isPayConfirm) {
					channel.hidden = 0;
				} else {
					channel.hidden = 1;
				}
			}
		}

		ChannelDao.getInstance().saveLocalLineups(lineupChannels);
		EventDispatcher.getInstance().dispatch(new EventDispatcher.Event(NotificationType.LINEUP_CHANGED));
	}

	/**
	 * 添加段落
	 */
	void populateLineups(List<LineupList.Lineup> lineupList) {
		// A null or empty list leaves the group untouched, default button included. Otherwise
		// every child, the default button too, is removed first.
		if (lineupList != null && !lineupList.isEmpty()) {
			lineupGroup.removeAllViews();
			LinearLayout.LayoutParams lppGroup = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(50));
			LinearLayout.LayoutParams lppLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(0.7f));
			for (int i = 0; i < lineupList.size(); i++) {
				LineupList.Lineup lineup = lineupList.get(i);
				RadioButton button = createLineupButton(lineup);
				lineupGroup.addView(button, lppGroup);
				// Dividers go only between buttons: three lineups give three buttons and two
				// lines.
				if (i < lineupList.size() - 1) {
					View line = new View(this);
					line.setBackgroundColor(0xffe6e6e6);
					lineupGroup.addView(line, lppLine);
					((ViewGroup.MarginLayoutParams) line.getLayoutParams()).setMargins(UiUtils.dpToPx(27), 0, 0, 0);
				}
				if (currentDevice.findIrPannel().getKind() == lineup.lid) {
					button.setChecked(true);
				}
			}
		}
	}

	/**
	 * 创建段位的radiobutton按钮
	 */
	private RadioButton createLineupButton(LineupList.Lineup lineup) {
		final int padding = UiUtils.dpToPx(20);
		RadioButton button = new RadioButton(this);
		button.setButtonDrawable(android.R.color.transparent);
		button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_green_checkbox_noframe, 0);
		button.setBackgroundResource(R.drawable.common_list_click_bg);
		button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		button.setTextColor(0xff222222);
		button.setText(lineup.lname);
		// The view id is the lineup's lid, which populateLineups and shouldInterceptBack compare
		// with the panel kind; the tag keeps the whole lineup.
		button.setId(lineup.lid);
		button.setTag(lineup);
		button.setPadding(0, 0, padding, 0);
		// This later call sets the final padding: 27dp left, 20dp right.
		button.setPadding(UiUtils.dpToPx(27), 0, UiUtils.dpToPx(20), 0);
		button.setOnClickListener(new LineupHelpClickListener(this));
		return button;
	}
}
