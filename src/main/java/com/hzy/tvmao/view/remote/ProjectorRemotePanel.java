/*
 * Shows the projector remote layout in a given LinearLayout and binds menu, back, a zoom pair, a
 * volume pair and the navigation pad to the current IR key list. The zoom pair goes through
 * bindZoomKeys while the volume pair uses bindTwoKey. setIrData is inherited, so press tracking is
 * reset before each rebind. The number pad is hidden and unbound.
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
 * @description 投影仪遥控器面板
 */
public class ProjectorRemotePanel extends BaseRemotePanel {
	
	private View rootView;
	private SlidingDrawer numpadDrawer;
	private RadioButton numpadToggle;
	private KeyBinder keyBinder;
	
	private TwoKeyView zoomKeys;
	private TwoKeyView volumeKeys;
	private NavView navPad;
	
	private TextView menuButton;
	private TextView backButton;
	
	public ProjectorRemotePanel(Context context, LinearLayout root) {
		rootView = View.inflate(context, R.layout.fragment_remote_projector, null);
		root.addView(rootView);
		initViews();
		// irData is null at construction, so keys are bound only after setIrData.
		bindKeys();
	}

	@Override
	public void initViews() {
		backButton = (TextView) rootView.findViewById(R.id.projector_remote_back);
		menuButton = (TextView) rootView.findViewById(R.id.projector_remote_menu);
		
		navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);
		numpadToggle = (RadioButton) rootView.findViewById(R.id.projector_remoter_numpad_btn);
		
		zoomKeys = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_zoom);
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
	
	private void bindKeyList(ArrayList<IrData.IrKey> keyList) {
		// A new binder on each call replaces the bindings made for earlier IR data.
		keyBinder = new KeyBinder(keyList);
		
		keyBinder.bindKey(menuButton);
		keyBinder.bindKey(backButton);
		
		keyBinder.bindZoomKeys(zoomKeys);
		keyBinder.bindTwoKey(volumeKeys);
		keyBinder.bindKey(navPad);
	}
	
}
