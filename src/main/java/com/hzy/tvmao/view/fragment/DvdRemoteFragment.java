/*
 * Shows a DVD remote whose fixed buttons, number pad, navigation pad and an extra-key grid are
 * filled from the current IR device. onBegin finds the views, onDone wires the sliding drawer, and
 * onFail loads the current device, applies custom key assignments through onAction, builds the
 * corner menu and asks IrDeviceManager to save the pannel. Its callback then binds power, number
 * and navigation keys through a KeyBinder. Clicks turn a view's tag into a key name, resolving
 * position tags through keyMap, and record it. Between onStart and onStop a customKeysChanged
 * event re-runs onAction.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.EventDispatcher.Event;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyNames;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseDVDBrokenKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.SlidingDrawer.OnDrawerCloseListener;
import com.hzy.tvmao.view.widget.SlidingDrawer.OnDrawerOpenListener;
import com.hzy.tvmao.view.widget.SlidingDrawer.OnDrawerScrollListener;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class DvdRemoteFragment extends BaseRemoteFragment
{
	/**
	 * onAction gives these fixed buttons position tags, so onClick resolves them through keyMap
	 * rather than sending the tag itself.
	 */
	private TextView ejectButton, menuButton, muteButton;
	private NavView navPad;
	private ImageView playButton, pauseButton, stopButton, rewindButton, fastForwardButton, previousButton,
			nextButton;
	private SlidingDrawer drawer;
	public GridView extPad;
	/**
	 * Child 1 is shown while numpadToggle is checked and child 0 otherwise; onClick keeps the two
	 * in step.
	 */
	private ViewFlipper padFlipper;
	private Device device;
	/*
	 * 所有自定义item，包括位置参数。
	 */
	private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
	private KeyGridAdapter adapter;

	/*
	 * 遥控器厂牌ID
	 */
	private int controlId = -1;

	/*
	 * 是否有遥控器序列号
	 */
	private boolean hasControlId = false;

	/*
	 * 遥控器种类名字
	 */
	private String remoteName;

	/*
	 * DVD遥控器的滑动显示手柄
	 */
	ImageView drawerHandle;

	/*
	 * 数字开关按钮
	 */
	RadioButton numpadToggle;

	/*
	 * 控制器型号
	 */
	private String remoteType;

	private View powerButton;

	private View numpadView;

	// 右上角菜单方法
	private final int menuIdChange = 0;

	private final int menuIdReplace = 1;

	private final int menuIdHelp = 2;

	/**
	 * The broken-key item uses the literal id 5 in onFail and onPopMenuItemSelected, so these
	 * constants must stay distinct from 5 and from each other, or the switch cases would clash.
	 */
	private final int menuIdLearn = 6;

	/**
	 * Set in onFail only when a current device exists, so it stays null without one.
	 */
	IRPannel pannel;

	IrData irData;

	/**
	 * Null until the pannel's IR data has loaded, which is why the drawer listeners check it
	 * before touching numpadToggle.
	 */
	KeyBinder keyBinder;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_remote_dvd;
	}

	/**
	 * Only looks up views; onDone, onFail and onAction dereference these fields, so they depend on
	 * this having run first.
	 */
	@Override
	public void onBegin()
	{
		ejectButton = (TextView) rootView.findViewById(R.id.dvd_remote_eject);
		menuButton = (TextView) rootView.findViewById(R.id.dvd_remote_menu);
		muteButton = (TextView) rootView.findViewById(R.id.dvd_remote_mute);
		navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);

		playButton = (ImageView) rootView.findViewById(R.id.dvd_remote_play);
		stopButton = (ImageView) rootView.findViewById(R.id.dvd_remote_stop);
		pauseButton = (ImageView) rootView.findViewById(R.id.dvd_remote_pause);
		rewindButton = (ImageView) rootView.findViewById(R.id.dvd_remote_rewind);
		fastForwardButton = (ImageView) rootView.findViewById(R.id.dvd_remote_fast_forward);
		previousButton = (ImageView) rootView.findViewById(R.id.dvd_remote_previous);
		nextButton = (ImageView) rootView.findViewById(R.id.dvd_remote_next);

		drawerHandle = (ImageView) rootView.findViewById(R.id.remoter_hanlder);

		extPad = (GridView) rootView.findViewById(R.id.remoter_extpad);

		drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
		padFlipper = (ViewFlipper) rootView.findViewById(R.id.remoter_padflipper);

		numpadToggle = (RadioButton) rootView.findViewById(R.id.dvd_remoter_numpad_btn);
		powerButton = rootView.findViewById(R.id.dvd_remote_power);
		numpadView = rootView.findViewById(R.id.remote_numpad);
	}

	@Override
	public void onDone()
	{
		// The number-pad toggle is hidden while the drawer scrolls or is open and shown again when
		// it closes, but only when the loaded keys include number keys.
		drawer.setOnDrawerScrollListener(new OnDrawerScrollListener()
		{
			@Override
			public void onScrollStarted()
			{
				if (keyBinder != null && keyBinder.hasNumberKeys())
				{
					numpadToggle.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onScrollEnded()
			{
			}

			@Override
			public void onScroll(boolean start)
			{
			}

			@Override
			public void onPreScrollStarted()
			{
			}
		});

		drawer.setOnDrawerCloseListener(new OnDrawerCloseListener()
		{
			public void onDrawerClosed()
			{
				drawerHandle.setImageResource(R.drawable.remoter_sdrawer_expand);
				// Clears the background set in onDrawerOpened so the closed handle shows only its
				// icon.
				drawerHandle.setBackgroundResource(0);
				if (keyBinder != null && keyBinder.hasNumberKeys())
				{
					numpadToggle.setVisibility(View.VISIBLE);
				}
			}
		});
		drawer.setOnDrawerOpenListener(new OnDrawerOpenListener()
		{
			public void onDrawerOpened()
			{
				drawerHandle.setImageResource(R.drawable.remoter_sdrawer_shrink);
				drawerHandle.setBackgroundResource(R.drawable.remoter_sldrawer_top);
				if (keyBinder != null && keyBinder.hasNumberKeys())
				{
					numpadToggle.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void onFail()
	{
		// The adapter must exist before onAction, which hands it the filtered key list.
		adapter = new KeyGridAdapter();
		extPad.setAdapter(adapter);

		device = IrDeviceManager.getInstance().getCurrentDevice();
		if (device != null)
		{
			setTitle(device.getName());
			pannel = device.findIrPannel();
			remoteName = device.getAddress();
			controlId = device.getBrandId();
			remoteType = device.getModel();

			// A brand id of 0 gives hasControlId true; the default -1 gives false.
			if (controlId > -1)
			{
				hasControlId = true;
			}
			else
			{
				hasControlId = false;
			}
		}
		else
		{
			setTitle(Device.getTypeName(4));
		}

		// With no device onAction returns at once, leaving keyMap null and the grid empty, so the
		// replace item below is left out.
		onAction();

		List<PopMenuItem> items = new ArrayList<PopMenuItem>();
		if (hasControlId)
		{
			items.add(new PopMenuItem(menuIdChange, TmApp.getInstance().getResources()
					.getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
		}
		if (adapter.hasKeys())
		{
			items.add(new PopMenuItem(menuIdReplace, TmApp.getInstance().getResources()
					.getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
		}

		items.add(new PopMenuItem(5, TmApp.getInstance().getResources()
				.getString(R.string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey));

		items.add(new PopMenuItem(menuIdLearn, TmApp.getInstance().getResources()
				.getString(R.string.drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));

		items.add(new PopMenuItem(menuIdHelp, TmApp.getInstance().getResources().getString(R.string.content_text_help),
				R.drawable.drop_icon_help));

		showPopMenu(items);

		// Key binding waits for this save to finish; until DeviceLoadCallback runs, power, numpad
		// and nav pad have no keys.
		if (pannel != null)
		{
			IrDeviceManager.getInstance().savePannel(pannel, new DeviceLoadCallback());
		}
	}

	class DeviceLoadCallback implements ResultCallback
	{
		@Override
		public void onDeviceLoaded(ResponseBean result)
		{
			// If the pannel has no IR data, no KeyBinder is built and the number and navigation
			// pads stay unbound.
			irData = pannel.getIrData();

			if (irData != null)
			{
				initPadHelper(irData.keys);
			}
		}
	}

	/**
	 * Builds one KeyBinder over all IR keys and binds the power button, the number pad together
	 * with its toggle, and the navigation pad from it.
	 */
	private void initPadHelper(ArrayList<IrKey> keys)
	{
		keyBinder = new KeyBinder(keys);
		keyBinder.bindPowerKey(powerButton);

		keyBinder.bindNumpad(numpadView, numpadToggle);
		keyBinder.bindNavPad(navPad);
	}

	/**
	 * Tags the ten fixed buttons with positionPrefix plus 1 to 10, applies custom labels as text
	 * on the three TextViews and as icons on the seven ImageViews, then fills the grid with the
	 * keys left for the device. For example, eject gets positionPrefix + "1", and a click looks
	 * that tag up in keyMap to find the key actually sent.
	 */
	public void onAction()
	{
		if (device == null) {
			return;
		}
		keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
		ejectButton.setTag(RemoteKeyUtils.positionPrefix + "1");
		menuButton.setTag(RemoteKeyUtils.positionPrefix + "2");
		muteButton.setTag(RemoteKeyUtils.positionPrefix + "3");

		playButton.setTag(RemoteKeyUtils.positionPrefix + "4");
		pauseButton.setTag(RemoteKeyUtils.positionPrefix + "5");
		stopButton.setTag(RemoteKeyUtils.positionPrefix + "6");
		rewindButton.setTag(RemoteKeyUtils.positionPrefix + "7");
		fastForwardButton.setTag(RemoteKeyUtils.positionPrefix + "8");
		previousButton.setTag(RemoteKeyUtils.positionPrefix + "9");
		nextButton.setTag(RemoteKeyUtils.positionPrefix + "10");

		RemoteKeyUtils.applyCustomKey(keyMap, ejectButton, true);
		RemoteKeyUtils.applyCustomKey(keyMap, menuButton, true);
		RemoteKeyUtils.applyCustomKey(keyMap, muteButton, true);

		RemoteKeyUtils.applyCustomKeyIcon(keyMap, playButton, true);
		RemoteKeyUtils.applyCustomKeyIcon(keyMap, pauseButton, true);
		RemoteKeyUtils.applyCustomKeyIcon(keyMap, stopButton, true);
		RemoteKeyUtils.applyCustomKeyIcon(keyMap, rewindButton, true);
		RemoteKeyUtils.applyCustomKeyIcon(keyMap, fastForwardButton, true);
		RemoteKeyUtils.applyCustomKeyIcon(keyMap, previousButton, true);
		RemoteKeyUtils.applyCustomKeyIcon(keyMap, nextButton, true);

		List<IrKey> list = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
		adapter.setKeys(list);
	}

	@Override
	public void onClick(View v)
	{
		// The toggle flips the flipper and sets the checked state itself, since clicking a checked
		// RadioButton does not uncheck it.
		if (v.getId() == R.id.dvd_remoter_numpad_btn)
		{
			if (padFlipper.getDisplayedChild() != 1)
			{
				padFlipper.setDisplayedChild(1);
				numpadToggle.setChecked(true);
			}
			else
			{
				padFlipper.setDisplayedChild(0);
				numpadToggle.setChecked(false);
			}
		}
		else
		{
			// A tag holds either a plain key name or a position tag set in onAction.
			String key = (String) v.getTag();
			AppLogger.debug("dvd:发送：" + key);

			if (!TextUtils.isEmpty(key))
			{
				if (key.contains(RemoteKeyUtils.positionPrefix))
				{
					// The position's CustomRemoteKey supplies the real key name, which replaces
					// the tag for recording and analytics.
					CustomRemoteKey record = keyMap.lookup(key);
					key = record.getRemoteKey();
				}

				recordRemoteKey(key);
				Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key);

				// Number keys are counted under numKeyLabel and every other key under
				// homeKeyLabel.
				if (IrKeyNames.numberKeys.contains(key))
				{
					Analytics.reportDeviceTypeValue(4, Analytics.numKeyLabel);
				}
				else
				{
					Analytics.reportDeviceTypeValue(4, Analytics.homeKeyLabel);
				}

			}
		}
	}

	class KeyGridAdapter extends BaseAdapter
	{
		private List<IrKey> keys;

		public boolean hasKeys()
		{
			return keys != null && !keys.isEmpty();
		}

		public void setKeys(List<IrKey> keys)
		{
			this.keys = keys;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			// Before setKeys is called the list is null, so the grid shows no cells.
			return keys == null ? 0 : keys.size();
		}

		@Override
		public Object getItem(int position)
		{
			return keys.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final IrKey key = keys.get(position);
			// A recycled cell is reused, so every property set below must be set on each call.
			View rtn = convertView;
			if (rtn == null)
			{
				rtn = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
			}

			TouchTextView btn = (TouchTextView) ViewUtils.findCachedView(rtn, R.id.remoter_common_rectbtn);
			btn.setText(key.fname);

			// Colour names are compared ignoring case, so "RED" and "red" both give the red
			// background; the final else resets other keys to the plain background, which a
			// recycled cell might otherwise keep.
			if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red"))
			{
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
			}
			else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green"))
			{
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
			}
			else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue"))
			{
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
			}
			else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow"))
			{
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
			}
			else
			{
				btn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
			}

			// Replaced on each bind so a recycled button records the key of its current position.
			btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					recordRemoteKey(key.fkey);
					Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key.fkey);
					Analytics.reportDeviceTypeValue(4, Analytics.expandKeyLabel);
				}
			});

			return btn;
		}
	}

	// 右上角菜单选择事件，看BaseRemoteFragment基类
	@Override
	protected void onPopMenuItemSelected(PopMenuItem item)
	{
		switch (item.getId())
		{
			case menuIdChange:
				// Stores the current remote with the brand before requesting remotes for the same
				// brand.
				CurrentRemote.getInstance().setRemote(4, remoteName, controlId, null);
				new RemoteChanger(getActivity()).requestRemotes(4, controlId, 0, 0);
				break;
			case menuIdReplace:
				// The replace item is only offered after onAction has run with a device, so device
				// and keyMap are set here; recomputing the list picks up the latest custom keys.
				if (RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap).size() > 0)
				{
					AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity.class);
				}
				else
				{
					DialogUtils.showToastRes(R.string.no_more_ext_replace);
				}
				break;
			case menuIdHelp:
				Analytics.reportDeviceHelp(4);
				AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
				break;
			case 5:
				Analytics.reportBrokenKeyOpened(4);
				startActivity(new Intent(getActivity(), ChooseDVDBrokenKeyActivity.class));
				break;
			case menuIdLearn:
				// pannel is set only when a current device exists; without it, learning starts from
				// empty IR data.
				LearnDeviceActivity.launch(getActivity(), device, pannel == null ? null : pannel.getIrData());
				break;
			default:
				break;
		}
	}

	@Override
	public void onNotify(Event type)
	{
		super.onNotify(type);
		// Reapplies labels, icons and grid keys after custom keys are edited elsewhere.
		if (type.type == NotificationType.customKeysChanged)
		{
			onAction();
		}
	}

	@Override
	public void onStart()
	{
		// Registered only while started, so a stopped fragment does not rebuild its keys; onStop
		// removes the same listener.
		EventDispatcher.getInstance().addListener(this, NotificationType.customKeysChanged);
		super.onStart();
	}

	@Override
	public void onStop()
	{
		EventDispatcher.getInstance().removeListener(this, NotificationType.customKeysChanged);
		super.onStop();
	}

	@Override
	protected boolean onOpenRightMenuIntercept(View anchor)
	{
		// Reports the menu opening, then leaves the decision to the base class.
		Analytics.reportDeviceMenu(4);
		return super.onOpenRightMenuIntercept(anchor);
	}

}
