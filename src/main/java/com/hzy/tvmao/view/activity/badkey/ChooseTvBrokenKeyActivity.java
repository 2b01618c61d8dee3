/*
 * Lays out a TV remote so the user can pick a key to test. initData runs setupKeys, which attaches
 * a new grid adapter, reads the current panel and device from IrDeviceManager, calls refreshKeys
 * and then saves the panel with a TvSendCallback. refreshKeys tags five fixed views with positions
 * 1 to 5, applies the device's custom keys to them and fills the grid with the remote's keys
 * filtered against that map. Between onStart and onStop the screen listens for
 * SELECT_DEVICE_CHANGED and reruns refreshKeys on each such event. Views given to onClick go to
 * toTestKeyActivityByTagedView.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

public class ChooseTvBrokenKeyActivity extends BaseChooseBrokenKeyActivity {
	public GridView gridView;
	IRPannel irPannel;
	private ViewFlipper padFlipper;
	private RadioButton numpadButton;
	private View muteButton;
	private View menuButton;
	private TwoKeyView anotherVolumeKeys;
	private ImageView handlerImage;
	private TextView inputText;
	private TextView powerText;
	private NavView navPad;
	private TextView backButton;
	private View homeButton;
	private int selectedIndex = -1;
	private int previousIndex = -1;
	private View numpad;
	/**
	 * Custom-key map, rebuilt on every refreshKeys call and kept between calls.
	 */
	private ReverseKeyMap<String, String, CustomRemoteKey> remoterKeyMap;
	/**
	 * Set in setupKeys; while it is null, refreshKeys returns early.
	 */
	private Device device;
	private TvKeyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_tv_broken_key);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only finds views; no device or keys are loaded here.
	 */
	@Override
	public void initViews() {
		padFlipper = (ViewFlipper) findViewById(R.id.remoter_padflipper);
		gridView = (GridView) findViewById(R.id.remoter_extpad);
		handlerImage = (ImageView) findViewById(R.id.remoter_hanlder);
		numpadButton = (RadioButton) findViewById(R.id.remoter_numpad_btn);
		anotherVolumeKeys = (TwoKeyView) findViewById(R.id.remoter_twokey_anther_vol);
		homeButton = findViewById(R.id.remote_home);
		backButton = (TextView) findViewById(R.id.tv_remote_back);
		inputText = (TextView) findViewById(R.id.input);
		navPad = (NavView) findViewById(R.id.remoter_navpad);
		muteButton = findViewById(R.id.remote_mute);
		powerText = (TextView) findViewById(R.id.power);
		numpad = findViewById(R.id.remote_numpad);
		menuButton = findViewById(R.id.tv_remoter_menu);
	}

	@Override
	public void initListeners() {
		// The long-click listener is bound to this screen.
		anotherVolumeKeys
				.setOnTwoKeyLongClickListener(new TvTwoKeyLongClickListener(this));
	}

	@Override
	public void initData() {
		setupKeys();
	}

	/**
	 * The adapter must exist before refreshKeys, because refreshKeys ends with adapter.setKeys.
	 * gridView must already have been found by initViews.
	 */
	private void setupKeys() {
		irPannel = IrDeviceManager.getInstance()
				.getCurrentPannel();
		adapter = new TvKeyAdapter();
		gridView.setAdapter(adapter);
		// Read only here, so later refreshKeys calls, including those triggered by events, use
		// this same device.
		device = IrDeviceManager.getInstance().getCurrentDevice();
		refreshKeys();
		// The panel is saved even when device is null and refreshKeys returned early.
		IrDeviceManager.getInstance().savePannel(irPannel,
				new TvSendCallback(this));
	}

	public void refreshKeys() {
		if (device == null) {
			return;
		}
		// The map is built first, because every applyCustomKey call and the grid filter below use
		// it.
		remoterKeyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
		// Tags 1 to 5 are set before applyCustomKey receives each view, so every view already
		// carries its position.
		inputText.setTag(RemoteKeyUtils.positionPrefix + "1");
		menuButton.setTag(RemoteKeyUtils.positionPrefix + "2");
		backButton.setTag(RemoteKeyUtils.positionPrefix + "3");
		homeButton.setTag(RemoteKeyUtils.positionPrefix + "4");
		muteButton.setTag(RemoteKeyUtils.positionPrefix + "5");
		RemoteKeyUtils.applyCustomKey(remoterKeyMap, inputText, true);
		RemoteKeyUtils.applyCustomKey(remoterKeyMap, menuButton, true);
		RemoteKeyUtils.applyCustomKey(remoterKeyMap, backButton, true);
		RemoteKeyUtils.applyCustomKey(remoterKeyMap, homeButton, true);
		RemoteKeyUtils.applyCustomKey(remoterKeyMap, muteButton, true);
		// Keys of the device's remote, filtered with the same map that was applied to the fixed
		// views.
		List<IrData.IrKey> remoterKeys = RemoteKeyUtils.filterKeysForPosition(
				device.getRemoteId(), remoterKeyMap);
		adapter.setKeys(remoterKeys);
	}

	@Override
	public void onClick(View v) {
		toTestKeyActivityByTagedView(v);
	}

	@Override
	public void onEvent(EventDispatcher.Event event) {
		// The base handler runs first. Only SELECT_DEVICE_CHANGED then rebuilds the keys.
		super.onEvent(event);
		if (event.type == NotificationType.SELECT_DEVICE_CHANGED) {
			refreshKeys();
		}
	}

	@Override
	public void onStart() {
		// Registered before super.onStart and removed in onStop before super.onStop. This pairs
		// each add with a remove, so events arrive only while the screen is started.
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
	class TvKeyAdapter extends BaseAdapter {
		/** The screen that owns this grid; key clicks start their test on it. */
		final ChooseTvBrokenKeyActivity activity = ChooseTvBrokenKeyActivity.this;
		private List<IrData.IrKey> keys;

		private TvKeyAdapter() {}

		/**
		 * Stores the given list reference itself and redraws the grid through
		 * notifyDataSetChanged.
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
			// The match ignores case, so "GREEN" still gives the green background. Any unmatched
			// fkey gets the plain rect.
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
			// A fresh listener on every bind, so a recycled button never keeps the key of an
			// earlier row.
			btn.setOnClickListener(new TvKeyClickListener(this, key));
			return btn;
		}

	}
}
