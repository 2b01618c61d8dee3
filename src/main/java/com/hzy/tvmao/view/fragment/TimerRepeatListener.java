/*
 * Repeat action for a long-pressed timer control on the air-conditioner panel. Each repeat reports
 * an event, clears the fragment's timing-changed flag and lowers the timer through the fragment's
 * manager. It then redraws the time label and the tip, which formats the displayed time and a word
 * chosen from the power state: 1 gives 打开, any other value gives 关闭.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.widget.LongTextView;
import com.seldeno.atiy.R;

class TimerRepeatListener implements LongTextView.LongClickRepeatListener{
	
	final RemoteAcFragment owner;
	final TextView timeText,tipText;
	TimerRepeatListener(RemoteAcFragment ownr, TextView txt,TextView tip){
		owner = ownr;
		timeText = txt;
		tipText = tip;
	}
	@Override
	public void repeatAction() {

		Analytics.reportSimpleEvent(StatKeys.acPanelTimeChoose);
		owner.timeingChanged = false;
		int time = owner.acManager.decreaseTime();
		timeText.setText(TimeUtils.formatTime(time, true));
		tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip), TimeUtils.formatTime(owner.acManager.getDisplayTime(), false),
				owner.acManager.getPowerState()==1 ? "打开":"关闭"));
	}

}
