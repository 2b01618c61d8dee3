/*
 * Shows the AV remote layout inside a given LinearLayout and wires its volume pair, navigation
 * pad, menu and mute buttons to IR keys. The constructor inflates the layout and finds the views.
 * Keys are bound only when setIrData supplies data, each time through a new KeyBinder over that
 * data's key list.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 
 * @description 遥控器面板
 */
public class AvRemotePanel extends BaseRemotePanel {
	private View rootView;
	private SlidingDrawer numpadDrawer;
	private RadioButton numpadToggle;
	private KeyBinder keyBinder;
	
	private TwoKeyView volumeKeys;
	private NavView navPad;
	
	private TextView menuButton;
	private TextView muteButton;


	public AvRemotePanel(Context context, LinearLayout root) {
		rootView = View.inflate(context, R.layout.fragment_remote_av, null);
		root.addView(rootView);
		
		initViews();
		// irData is still null during construction, so this call binds nothing; binding happens in
		// setIrData.
		bindKeys();
	}

	@Override
	public void initViews() {
		menuButton = (TextView) rootView.findViewById(R.id.av_remote_menu);
		muteButton = (TextView) rootView.findViewById(R.id.av_remote_mute);
		
		navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);
		numpadToggle = (RadioButton) rootView.findViewById(R.id.av_remoter_numpad_btn);
		volumeKeys = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_anther_vol);
		numpadDrawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
		
		numpadToggle.setVisibility(View.INVISIBLE);
		numpadDrawer.setVisibility(View.INVISIBLE);
	}

	@Override
	public void bindKeys() {
		if (irData != null) {
			bindKeyList(irData.keys);
		}
	}
	
	/**
	 * Replaces any earlier binder, rebinding the same views to the new key list.
	 */
	private void bindKeyList(ArrayList<IrData.IrKey> keyList) {
		keyBinder = new KeyBinder(keyList);
		// 绑定音量按键
		keyBinder.bindTwoKey(volumeKeys);
		
		keyBinder.bindKey(navPad);
		keyBinder.bindKey(menuButton);
		keyBinder.bindKey(muteButton);
	}

	/**
	 * Overrides the base version without calling reset(), so pressed keys and the power-press
	 * count survive a change of IR data.
	 */
	@Override
	public void setIrData(IrData irData) {
		this.irData = irData;
		bindKeys();
	}
}
