/*
 * Timer task that posts empty message 0 to the tick handler on each run, moving the delay display
 * update off the timer thread.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Handler;

import java.util.TimerTask;

class DelayTickTask extends TimerTask {
	
	final StartClickListener	startClick;
	final Handler	tickHandler;
	
	DelayTickTask(StartClickListener startClick, Handler tickHandler) {
		this.startClick = startClick;
		this.tickHandler	= tickHandler;
	}

	@Override
	public void run() {
		tickHandler.sendEmptyMessage(0);

	}
}
