/*
 * Shows the DVD remote layout in a given LinearLayout and binds its menu, eject and mute buttons,
 * seven playback buttons and the navigation pad to the current IR key list. Views are found once
 * in initViews. bindKeys runs from the constructor and again from the inherited setIrData, which
 * resets press tracking first. The number pad controls are hidden and never bound.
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
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 
 * @description DVD遥控器面板
 */
public class DvdRemotePanel extends BaseRemotePanel {

	private View rootView;
	private SlidingDrawer numpadDrawer;
	private RadioButton numpadToggle;
	private NavView navPad;
	
	private TextView ejectButton;
	private TextView muteButton;
	private TextView menuButton;
	private ImageView pauseButton;
	
	private ImageView playButton;
	private ImageView stopButton;
	private ImageView rewindButton;
	private ImageView fastForwardButton;
	private ImageView previousButton;
	private ImageView nextButton;
	private KeyBinder keyBinder;


	public DvdRemotePanel(Context context, LinearLayout root) {
		rootView = View.inflate(context, R.layout.fragment_remote_dvd, null);
		root.addView(rootView);
		initViews();
		// irData is null at this point, so nothing is bound until setIrData supplies data.
		bindKeys();
	}

	@Override
	public void initViews() {
		ejectButton = (TextView) rootView.findViewById(R.id.dvd_remote_eject);
		menuButton = (TextView) rootView.findViewById(R.id.dvd_remote_menu);
		muteButton = (TextView) rootView.findViewById(R.id.dvd_remote_mute);
		
		navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);
		
		// Playback controls are ImageViews while eject, menu and mute are TextViews;
		// KeyBinder.bindKey is called with both kinds.
		playButton = (ImageView) rootView.findViewById(R.id.dvd_remote_play);
		stopButton = (ImageView) rootView.findViewById(R.id.dvd_remote_stop);
		pauseButton = (ImageView) rootView.findViewById(R.id.dvd_remote_pause);
		rewindButton = (ImageView) rootView.findViewById(R.id.dvd_remote_rewind);
		fastForwardButton= (ImageView) rootView.findViewById(R.id.dvd_remote_fast_forward);
		previousButton = (ImageView) rootView.findViewById(R.id.dvd_remote_previous);
		nextButton = (ImageView) rootView.findViewById(R.id.dvd_remote_next);

		numpadDrawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
		numpadToggle = (RadioButton) rootView.findViewById(R.id.dvd_remoter_numpad_btn);
		
		numpadToggle.setVisibility(View.INVISIBLE);
		numpadDrawer.setVisibility(View.INVISIBLE);
	}

	@Override
	public void bindKeys() {
		// The guard keeps KeyBinder from being built before any IR data, and so before any key
		// list, exists.
		if (irData != null) {
			bindKeyList(irData.keys);
		}
	}
	
	private void bindKeyList(ArrayList<IrData.IrKey> keyList) {
		// A fresh binder each time, so switching IR data rebinds all eleven controls to the new
		// key list.
		keyBinder = new KeyBinder(keyList);
		keyBinder.bindKey(menuButton);
		keyBinder.bindKey(ejectButton);
		keyBinder.bindKey(muteButton);
		
		keyBinder.bindKey(playButton);
		keyBinder.bindKey(pauseButton);
		keyBinder.bindKey(stopButton);
		keyBinder.bindKey(rewindButton);
		keyBinder.bindKey(fastForwardButton);
		keyBinder.bindKey(previousButton);
		keyBinder.bindKey(nextButton);
		
		keyBinder.bindKey(navPad);
	}

}
