/*
 * Lays out a set-top-box remote so the user can pick a key to test. initViews finds the views,
 * reads the current device from IrDeviceManager and then calls refreshKeys. refreshKeys tags five
 * fixed buttons with positions 1 to 5 and applies the device's custom keys to them. It then fills
 * the grid with the remote's keys, filtered against the same custom-key map, and saves the current
 * panel with a StbSendCallback. Views passed to onFragmentClick go to
 * toTestKeyActivityByTagedView, and each grid button gets a StbKeyClickListener that holds its
 * key.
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

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

public class ChooseSTBBrokenKeyActivity extends BaseChooseBrokenKeyActivity {

	/**
	 * Grid of the keys returned by filterKeysForPosition, shown through adapter.
	 */
	public GridView gridView;
	/**
	 * Panel taken from IrDeviceManager on each refreshKeys call and handed to savePannel.
	 */
	IRPannel irPannel;
	private ViewFlipper padFlipper;
	private RadioButton numpadButton;
	private SlidingDrawer drawer;
	private ImageView handlerImage;
	private TwoKeyView volumeKeys;
	private TwoKeyView channelKeys;
	private TouchTextView menuButton;
	private TouchImageView muteButton;
	private TouchImageView backButton;
	private TouchTextView lastButton;
	private NavView navPad;
	private TouchTextView tvPowerButton;
	private TextView powerText;
	private View numpad;
	/**
	 * Current device, read once in initViews; while it is null, refreshKeys does nothing.
	 */
	private Device device;
	/**
	 * A new instance replaces this one on every refreshKeys call.
	 */
	private STBKeyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_stb_broken_key);
	}

	@Override
	public void initViews() {
		padFlipper = (ViewFlipper) findViewById(R.id.remoter_padflipper);
		gridView = (GridView) findViewById(R.id.remoter_extpad);
		// refreshKeys, called at the end of this method, creates a fresh adapter and attaches it
		// to the grid.
		gridView.setAdapter(adapter);
		handlerImage = (ImageView) findViewById(R.id.remoter_hanlder);
		drawer = (SlidingDrawer) findViewById(R.id.remoter_slidingdrawer);
		numpadButton = (RadioButton) findViewById(R.id.remoter_numpad_btn);
		volumeKeys = (TwoKeyView) findViewById(R.id.remoter_twokey_vol);
		navPad = (NavView) findViewById(R.id.remoter_navpad);
		channelKeys = (TwoKeyView) findViewById(R.id.remoter_twokey_channel);
		powerText = (TextView) findViewById(R.id.remote_power);
		numpad = findViewById(R.id.remote_numpad);
		menuButton = (TouchTextView) findViewById(R.id.remote_menu);
		lastButton = (TouchTextView) findViewById(R.id.remote_last);
		muteButton = (TouchImageView) findViewById(R.id.remoter_mute);
		backButton = (TouchImageView) findViewById(R.id.remoter_back);
		tvPowerButton = (TouchTextView) findViewById(R.id.stb_remoter_tv_power);
		// Read only here, so later refreshKeys calls work from this same device.
		device = IrDeviceManager.getInstance().getCurrentDevice();
		refreshKeys();
	}

	/**
	 * Rebuilds the custom-key map from device, applies it to the five fixed buttons, reloads the
	 * grid and saves the current panel.
	 */
	public void refreshKeys() {
		if (device == null) {
			return;
		}
		// Label before the custom key is applied; it is compared afterwards to decide whether the
		// button is shown.
		String savedContent = tvPowerButton.getText().toString();
		ReverseKeyMap<String, String, CustomRemoteKey> customKeyMap = RemoteKeyUtils
				.buildCustomKeyMap(device, false);
		// Position tags 1 to 5 tie each fixed button to the custom-key map, and they are set
		// before applyCustomKey receives the views.
		menuButton.setTag(RemoteKeyUtils.positionPrefix + "1");
		lastButton.setTag(RemoteKeyUtils.positionPrefix + "2");
		muteButton.setTag(RemoteKeyUtils.positionPrefix + "3");
		backButton.setTag(RemoteKeyUtils.positionPrefix + "4");
		tvPowerButton.setTag(RemoteKeyUtils.positionPrefix + "5");
		// A new adapter on every call, so no keys from a previous refresh carry over.
		adapter = new STBKeyAdapter();
		gridView.setAdapter(adapter);
		RemoteKeyUtils.applyCustomKey(customKeyMap, menuButton, true);
		RemoteKeyUtils.applyCustomKey(customKeyMap, lastButton, true);
		RemoteKeyUtils.applyCustomKey(customKeyMap, muteButton, true);
		RemoteKeyUtils.applyCustomKey(customKeyMap, backButton, true);
		RemoteKeyUtils.applyCustomKey(customKeyMap, tvPowerButton, true);
		// Keys of the device's remote, filtered with the same map that was applied to the fixed
		// buttons.
		List<IrData.IrKey> remotekeys = RemoteKeyUtils.filterKeysForPosition(
				device.getRemoteId(), customKeyMap);
		adapter.setKeys(remotekeys);
		// The TV power button stays visible only when applying its custom key changed its label.
		// If it reads the same text before and after, it becomes GONE; any other text makes it
		// VISIBLE.
		if (tvPowerButton.getText().equals(savedContent))
			tvPowerButton.setVisibility(View.GONE);
		else
			tvPowerButton.setVisibility(View.VISIBLE);
		// Runs on every refresh, and the callback is bound to this screen.
		irPannel = IrDeviceManager.getInstance()
				.getCurrentPannel();
		IrDeviceManager.getInstance().savePannel(irPannel,
				new StbSendCallback(this));
	}

	@Override
	public void initListeners() {
		muteButton.setOnClickListener(new StbTagClickListener(this));
		backButton.setOnClickListener(new StbKeyViewClickListener(this));
		volumeKeys
				.setOnTwoKeyLongClickListener(new StbTwoKeyLongClickListener(this));
	}

	@Override
	public void initData() { }

	@Override
	public void onFragmentClick(View v) {
		toTestKeyActivityByTagedView(v);
	}

	/**
	 * Grid adapter over a list of IrData.IrKey that shows one rectangular button per key.
	 */
	class STBKeyAdapter extends BaseAdapter {
		/** The screen that owns this grid; key clicks start their test on it. */
		final ChooseSTBBrokenKeyActivity activity = ChooseSTBBrokenKeyActivity.this;
		private List<IrData.IrKey> keys;

		private STBKeyAdapter() {}

		/**
		 * Stores the given list reference itself and calls notifyDataSetChanged so the grid
		 * redraws.
		 */
		public void setKeys(List<IrData.IrKey> keys) {
			this.keys = keys;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list, as before the first setKeys, counts as zero items, so the grid stays
			// empty.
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
			// fkey is compared ignoring case, so "Red" or "RED" gives the red background. Any
			// value outside the four colours gets the plain rect background.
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
			// A new listener is set on every bind, because a recycled button may still carry the
			// listener for another key.
			btn.setOnClickListener(new StbKeyClickListener(this, key));
			return btn;
		}

	}
}
