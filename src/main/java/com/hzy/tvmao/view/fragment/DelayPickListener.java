/*
 * Stores a picked delay on delayText as mm:ss text and as the Date tag that StartClickListener and
 * DelayTickHandler read; a null tag means no delay.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.dialog.ChooseTimeDialog;

import java.util.Date;

class DelayPickListener implements ChooseTimeDialog.TimeListener {
	
	final DelayClickListener delayClick;
	
	DelayPickListener(DelayClickListener delayClick) {
		this.delayClick = delayClick;
	}
	
	@Override
	public void onTimeSelected(Date time) {
		delayClick.fragment.delayText.setText(delayClick.fragment.timeFormat.format(time));
		delayClick.fragment.delayText.setTag(time);
	}

}
