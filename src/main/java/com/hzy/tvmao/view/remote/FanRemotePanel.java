/*
 * Shows the fan remote layout in a given LinearLayout and binds its timing, swing, speed and
 * swing-mode buttons to the current IR key list. A new KeyBinder is built each time data is set.
 * Only the number-pad drawer is hidden; this layout has no numpad toggle.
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
 * @description 风扇遥控器面板
 */
public class FanRemotePanel extends BaseRemotePanel {
	private View rootView;
	private SlidingDrawer numpadDrawer;
	private KeyBinder keyBinder;
	
	private TextView timingButton;
	private TextView speedButton;
	private TextView swingButton;
	private TextView swingModeButton;


	public FanRemotePanel(Context context, LinearLayout root) {
		rootView = View.inflate(context, R.layout.fragment_remote_fan, null);
		root.addView(rootView);
		initViews();
		// irData is null during construction, so this binds nothing until setIrData.
		bindKeys();
	}

	@Override
	public void initViews() {
		timingButton = (TextView) rootView.findViewById(R.id.fan_remote_timing);
		swingButton = (TextView) rootView.findViewById(R.id.fan_remote_swing);
		speedButton = (TextView) rootView.findViewById(R.id.fan_remote_speed);
		swingModeButton = (TextView) rootView.findViewById(R.id.fan_remote_swing_mode);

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
		keyBinder = new KeyBinder(keyList);
		keyBinder.bindKey(timingButton);
		
		keyBinder.bindKey(swingButton);
		keyBinder.bindKey(speedButton);
		keyBinder.bindKey(swingModeButton);
	}

	/**
	 * Skips the base reset(), so pressed keys and the power-press count carry over when IR data
	 * changes.
	 */
	@Override
	public void setIrData(IrData irData) {
		this.irData = irData;
		bindKeys();
	}
}
