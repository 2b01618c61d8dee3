/*
 * Refreshes the delay display once a second while a delayed start is pending, showing the picked
 * delay minus elapsedSeconds, and cancels delayTimer once the delay has passed.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;
import java.util.Date;

class DelayTickHandler extends Handler {
	
	final StartClickListener startClick;
	
	DelayTickHandler(StartClickListener startClick) {
		this.startClick = startClick;
	}

	@Override
	public void handleMessage(Message msg) {

		// 判断是否取消计时计时
		if (startClick.fragment.delayText.getTag() != null) {
			Date date = (Date) startClick.fragment.delayText.getTag();
			// With a delay of 00:05, ticks at elapsed 0 to 5 show 00:05 down to 00:00; at elapsed
			// 6 the difference is -1 and the ticker stops.
			if (startClick.fragment.dateToSeconds(date) - startClick.fragment.elapsedSeconds >= 0) {

				Calendar c = Calendar.getInstance();
				c.setTime((Date) startClick.fragment.delayText.getTag());

				c.add(Calendar.SECOND, -startClick.fragment.elapsedSeconds);

				startClick.fragment.delayText.setText(startClick.fragment.timeFormat.format(c.getTime()));
			} else {
				startClick.fragment.delayTimer.cancel();
			}
		} else {
			// A null tag means resetState ran, for example after CountdownHandler reached zero, so
			// the ticker stops itself and clears the display.
			startClick.fragment.delayTimer.cancel();
			startClick.fragment.delayText.setText("00:00");
		}
		startClick.fragment.elapsedSeconds++;
	}
}
