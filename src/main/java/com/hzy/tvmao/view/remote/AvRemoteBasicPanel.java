/*
 * Builds a reduced AV remote inside the root view held by the parent panel class. onBegin inflates
 * the AV layout into that root, finds the menu and mute buttons, and hides the number pad toggle
 * and drawer. onFail runs the parent handling and then tags and restyles those two buttons through
 * applyTags, using the inherited keyMap.
 */
package com.hzy.tvmao.view.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

/**
 * 
 * @description 遥控器面板
 */
public class AvRemoteBasicPanel extends BaseRemotePanel2 {
	private SlidingDrawer numpadDrawer;
	private RadioButton numpadToggle;
	private TextView menuButton;
	private TextView muteButton;

	public AvRemoteBasicPanel(Context context, View rootView) {
		super(context, rootView);
	}

	@Override
	public void onBegin() {
		View.inflate(getContext(), R.layout.fragment_remote_av,
				(ViewGroup) getRootView());
		menuButton = (TextView) getRootView().findViewById(R.id.av_remote_menu);
		muteButton = (TextView) getRootView().findViewById(R.id.av_remote_mute);

		numpadToggle = (RadioButton) getRootView().findViewById(
				R.id.av_remoter_numpad_btn);

		numpadDrawer = (SlidingDrawer) getRootView().findViewById(
				R.id.remoter_slidingdrawer);

		numpadToggle.setVisibility(View.INVISIBLE);
		numpadDrawer.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onFail() {
		super.onFail();
		applyTags();
	}
	
	/**
	 * Requires onBegin to have run, since it uses the buttons found there. Menu gets position tag
	 * prefix+"1" and mute prefix+"2", built from RemoteKeyUtils.positionPrefix; both then get the
	 * rectangle background before the custom key is applied.
	 */
	@Override
	public void applyTags() {
		menuButton.setTag(RemoteKeyUtils.positionPrefix + "1");
		muteButton.setTag(RemoteKeyUtils.positionPrefix + "2");
		
		menuButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
		muteButton.setBackgroundResource(R.drawable.replace_remote_rec_bg);
		
		RemoteKeyUtils.applyCustomKey(keyMap, menuButton, false);
		RemoteKeyUtils.applyCustomKey(keyMap, muteButton, false);
	}

}
