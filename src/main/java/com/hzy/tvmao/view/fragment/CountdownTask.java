/*
 * Timer task that posts empty message 0 to the given handler on each run, so the countdown work
 * leaves the timer's own thread and runs on the handler's thread.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Handler;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final StartClickListener	startClick;
	final Handler	countdownHandler;
	
	CountdownTask(StartClickListener startClick, Handler countdownHandler) {
		this.startClick		= startClick;
		this.countdownHandler	= countdownHandler;
	}

	@Override
	public void run() {
		countdownHandler.sendEmptyMessage(0);

	}
}
