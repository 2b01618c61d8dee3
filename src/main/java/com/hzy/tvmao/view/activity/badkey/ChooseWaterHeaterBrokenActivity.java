/*
 * Lays out a water-heater remote so the user can pick a key to test. initData attaches a new grid
 * adapter, reads the current device from IrDeviceManager, asks that device for its panel and calls
 * refreshKeys. It saves the panel with a WaterHeaterLoadCallback only when one was found.
 * refreshKeys tags five text keys with positions 1 to 5, passes each to applyOvenKeyDrawable with
 * the device's custom-key map and fills the grid with the remote's keys filtered against that map.
 * Between onStart and onStop, SELECT_DEVICE_CHANGED events rerun refreshKeys, and views given to
 * onClick go to toTestKeyActivityByTagedView.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

public class ChooseWaterHeaterBrokenActivity extends
		BaseChooseBrokenKeyActivity {

	public GridView gridView;
	/**
	 * Panel asked of the device in initData; it stays null when there is no device.
	 */
	IRPannel irPannel;
	IrData irData;
	private TextView powerButton;
	private TouchImageView tempUpButton;
	private TouchImageView tempDownButton;
	private TextView modeText;
	private TextView reservationText;
	private TextView insulationText;
	private TextView setKeyText;
	private TextView okKeyText;
	/**
	 * Custom-key map, rebuilt on every refreshKeys call.
	 */
	private ReverseKeyMap<String, String, CustomRemoteKey> remoterKeyMap;
	/**
	 * Read once in initData; while it is null, refreshKeys returns early.
	 */
	private Device device;
	private WaterHeaterKeyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_water_heater_broken_key);
	}

	/**
	 * Only finds views. Tags and drawables are applied later, in refreshKeys.
	 */
	@Override
	public void initViews() {
		powerButton = (TextView) findViewById(R.id.water_heater_remote_key_power);
		modeText = (TextView) findViewById(R.id.water_heater_remote_key_mode);
		tempUpButton = (TouchImageView) findViewById(R.id.water_heater_remote_key_temp_up);
		tempDownButton = (TouchImageView) findViewById(R.id.water_heater_remote_key_temp_down);
		reservationText = (TextView) findViewById(R.id.water_heater_remote_key_reservation);
		insulationText = (TextView) findViewById(R.id.water_heater_remote_key_Insulation);
		setKeyText = (TextView) findViewById(R.id.water_heater_remote_key_set);
		okKeyText = (TextView) findViewById(R.id.water_heater_remote_key_ok);
		gridView = (GridView) findViewById(R.id.remoter_extpad);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {
		// The adapter is attached before refreshKeys, because refreshKeys ends with
		// adapter.setKeys.
		adapter = new WaterHeaterKeyAdapter();
		gridView.setAdapter(adapter);
		device = IrDeviceManager.getInstance().getCurrentDevice();
		// With no current device there is no panel, and saving is skipped below.
		if (device != null) {
			// The panel comes from the device itself, not from IrDeviceManager.
			irPannel = device.findIrPannel();
		}
		refreshKeys();
		if (irPannel != null) {
			IrDeviceManager.getInstance().savePannel(irPannel,
					new WaterHeaterLoadCallback(this));
		}
	}

	/**
	 * Rebuilds the custom-key map from device, applies it to the five tagged text keys and reloads
	 * the grid.
	 */
	public void refreshKeys() {
		if (device == null) {
			return;
		}
		remoterKeyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
		// Tags 1 to 5 are set before applyOvenKeyDrawable receives each view, so every view
		// already carries its position.
		modeText.setTag(RemoteKeyUtils.positionPrefix + "1");
		reservationText.setTag(RemoteKeyUtils.positionPrefix + "2");
		insulationText.setTag(RemoteKeyUtils.positionPrefix + "3");
		setKeyText.setTag(RemoteKeyUtils.positionPrefix + "4");
		okKeyText.setTag(RemoteKeyUtils.positionPrefix + "5");
		RemoteKeyUtils.applyOvenKeyDrawable(remoterKeyMap, modeText, true);
		RemoteKeyUtils.applyOvenKeyDrawable(remoterKeyMap, reservationText,
				true);
		RemoteKeyUtils
				.applyOvenKeyDrawable(remoterKeyMap, insulationText, true);
		RemoteKeyUtils.applyOvenKeyDrawable(remoterKeyMap, setKeyText, true);
		RemoteKeyUtils.applyOvenKeyDrawable(remoterKeyMap, okKeyText, true);
		// Keys of the device's remote, filtered with the same map that was applied to the five
		// text keys.
		List<IrData.IrKey> remoterKeys = RemoteKeyUtils.filterKeysForPosition(
				device.getRemoteId(), remoterKeyMap);
		// An empty result clears the grid, so no keys of a previous device remain.
		adapter.setKeys(remoterKeys);
	}

	@Override
	public void onClick(View v) {
		toTestKeyActivityByTagedView(v);
	}

	@Override
	public void onEvent(EventDispatcher.Event event) {
		// The base handler runs first. Only SELECT_DEVICE_CHANGED then rebuilds the keys, using
		// the device read in initData.
		super.onEvent(event);
		if (event.type == NotificationType.SELECT_DEVICE_CHANGED) {
			refreshKeys();
		}
	}

	@Override
	public void onStart() {
		// Registered before super.onStart and removed in onStop before super.onStop. Events
		// therefore arrive only while the screen is started.
		EventDispatcher.getInstance().addListener(this,
				NotificationType.SELECT_DEVICE_CHANGED);
		super.onStart();
	}

	@Override
	public void onStop() {
		EventDispatcher.getInstance().removeListener(this,
				NotificationType.SELECT_DEVICE_CHANGED);
		super.onStop();
	}

	/**
	 * Grid adapter over a list of IrData.IrKey that shows one rectangular button per key.
	 */
	class WaterHeaterKeyAdapter extends BaseAdapter {
		/** The screen that owns this grid; key clicks start their test on it. */
		final ChooseWaterHeaterBrokenActivity activity = ChooseWaterHeaterBrokenActivity.this;
		private List<IrData.IrKey> keys;

		private WaterHeaterKeyAdapter() {}

		/**
		 * Keeps the given list reference and redraws the grid through notifyDataSetChanged.
		 */
		public void setKeys(List<IrData.IrKey> keys) {
			this.keys = keys;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list, as before the first setKeys, counts as zero items.
			return keys == null ? 0 : keys.size();
		}

		@Override
		public Object getItem(int position) {
			return keys.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int pos, View v, ViewGroup p) {
			IrData.IrKey key = keys.get(pos);
			if (v == null) {
				v = ViewUtils.inflateFromGroup(
						R.layout.layout_remoter_rect_btn, p);
			}
			TouchTextView btn = (TouchTextView) ViewUtils.findCachedView(v,
					R.id.remoter_common_rectbtn);
			btn.setText(key.fname);
			// The comparison ignores case, so "Blue" gives the blue background. Any other fkey
			// gets the plain rect.
			if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red")) {
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
			} else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green")) {
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
			} else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue")) {
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
			} else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow")) {
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
			} else {
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
			}
			// Set on every bind, so a recycled button never keeps a listener for another key.
			btn.setOnClickListener(new WaterHeaterKeyClickListener(this, key));
			return btn;
		}

	}
}
