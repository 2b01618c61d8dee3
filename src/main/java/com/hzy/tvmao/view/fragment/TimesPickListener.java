/*
 * Writes the picked shot count to countText as text and as an Integer tag, which CountdownHandler
 * lowers by one for each shot.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.dialog.ChooseCountDialog;

class TimesPickListener implements ChooseCountDialog.CountListener {
	
	final TimesClickListener timesClick;
	
	TimesPickListener(TimesClickListener timesClick) {
		this.timesClick = timesClick;
	}
	
	@Override
	public void onCountSelected(int count) {
		timesClick.fragment.countText.setText(count + "");
		timesClick.fragment.countText.setTag(count);
	}
}
