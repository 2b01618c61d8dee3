/*
 * Shows the set-top box IR remote layout in a given LinearLayout and binds back, home, menu, the
 * navigation pad and the volume pair to the current IR key list. The constructor inflates the
 * layout and looks up views before any data arrives. The inherited setIrData then resets press
 * tracking and calls bindKeys, which builds a fresh KeyBinder.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
 * @description 机顶盒遥控器面板
 */
public class BoxIrRemotePanel extends BaseRemotePanel {

	private Context context;

	private View rootView;

	private SlidingDrawer numpadDrawer;

	private RadioButton numpadToggle;

	private NavView navPad;

	private ImageView menuButton;

	private ImageView homeButton;

	private TextView backButton;

	private TextView powerButton;

	private KeyBinder keyBinder;

	private TwoKeyView volumeKeys;

	public BoxIrRemotePanel(Context context, LinearLayout layout) {
		this.context = context;
		rootView = View.inflate(context, R.layout.fragment_remote_box_ir2, null);
		layout.addView(rootView);
		
		initViews();
		// irData is null at construction, so nothing is bound until setIrData is called.
		bindKeys();
	}

	@Override
	public void initViews() {
		navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);
		backButton = (TextView) rootView.findViewById(R.id.box_ir_remoter_back);
		homeButton = (ImageView) rootView.findViewById(R.id.remote_home);
		menuButton = (ImageView) rootView.findViewById(R.id.remote_menu);
		
		powerButton = (TextView) rootView.findViewById(R.id.box_ir_remoter_tv_power);

		numpadDrawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
		numpadToggle = (RadioButton) rootView.findViewById(R.id.box_ir_remoter_numpad_btn);
		
		volumeKeys = (TwoKeyView) rootView.findViewById(R.id.box_ir_remote_vol_view);
		
		// The number pad toggle and drawer stay hidden and are never bound.
		numpadToggle.setVisibility(View.INVISIBLE);
		numpadDrawer.setVisibility(View.INVISIBLE);
		
		// The power button is hidden and also left out of bindKeyList, so it sends nothing.
		powerButton.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void bindKeys() {
		if (irData != null) {
			bindKeyList(irData.keys);
		}
	}
	
	/**
	 * Binds the panel keys, including the volume keys looked up in initViews.
	 */
	private void bindKeyList(ArrayList<IrData.IrKey> keyList) {
		// A new binder per call, so each new IR data replaces the previous bindings on the same
		// views.
		keyBinder = new KeyBinder(keyList);
		
		keyBinder.bindKey(backButton);
		keyBinder.bindKey(homeButton);
		keyBinder.bindKey(menuButton);
		keyBinder.bindKey(navPad);
		keyBinder.bindTwoKey(volumeKeys);
	}

}
