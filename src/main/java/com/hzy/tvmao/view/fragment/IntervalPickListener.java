/*
 * Stores the picked interval on intervalText as mm:ss text and as a Date tag; StartClickListener
 * turns that tag into the repeat period in milliseconds.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.dialog.ChooseTimeDialog;

import java.util.Date;

class IntervalPickListener implements ChooseTimeDialog.TimeListener {
	
	final IntervalClickListener intervalClick;
	
	IntervalPickListener(IntervalClickListener intervalClick) {
		this.intervalClick = intervalClick;
	}
	
	@Override
	public void onTimeSelected(Date time) {
		intervalClick.fragment.intervalText.setText(intervalClick.fragment.timeFormat.format(time));
		intervalClick.fragment.intervalText.setTag(time);
	}
}
