/*
 * Shows the light remote layout in a given LinearLayout and binds seven buttons to the current IR
 * key list: power, power on, power off and four numbered buttons. Views are found once. Keys are
 * bound when setIrData supplies data, each time through a new KeyBinder. The number-pad drawer is
 * hidden.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 
 * @description 灯光遥控器面板
 */
public class LightRemotePanel extends BaseRemotePanel {
	private View rootView;
	private SlidingDrawer numpadDrawer;
	private KeyBinder keyBinder;
	
	private TextView powerButton;
	private TextView powerOnButton;
	private TextView powerOffButton;
	private TextView button1;
	private TextView button2;
	private TextView button3;
	private TextView button4;


	public LightRemotePanel(Context context, LinearLayout root) {
		rootView = View.inflate(context, R.layout.fragment_remote_light, null);
		root.addView(rootView);
		initViews();
		// irData is still null here, so no key is bound until setIrData.
		bindKeys();
	}

	@Override
	public void initViews() {
		powerButton = (TextView) rootView.findViewById(R.id.light_remote_power);
		powerOnButton = (TextView) rootView.findViewById(R.id.light_remote_power_on);
		powerOffButton = (TextView) rootView.findViewById(R.id.light_remote_power_off);
		
		button1 = (TextView) rootView.findViewById(R.id.light_remote_1);
		button2 = (TextView) rootView.findViewById(R.id.light_remote_2);
		button3 = (TextView) rootView.findViewById(R.id.light_remote_3);
		button4 = (TextView) rootView.findViewById(R.id.light_remote_4);
		
		numpadDrawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
		numpadDrawer.setVisibility(View.INVISIBLE);
	}

	@Override
	public void bindKeys() {
		if (irData != null) {
			bindKeyList(irData.keys);
		}
	}
	
	private void bindKeyList(ArrayList<IrData.IrKey> keyList) {
		// Replacing the binder rebinds the same seven views to the new data's keys.
		keyBinder = new KeyBinder(keyList);
		keyBinder.bindKey(powerButton);
		keyBinder.bindKey(powerOnButton);
		keyBinder.bindKey(powerOffButton);
		
		keyBinder.bindKey(button1);
		keyBinder.bindKey(button2);
		keyBinder.bindKey(button3);
		keyBinder.bindKey(button4);
	}

	/**
	 * Unlike the base method it does not call reset(), so the pressed-key set and power-press
	 * count are kept across data changes.
	 */
	@Override
	public void setIrData(IrData irData) {
		this.irData = irData;
		bindKeys();
	}
}
