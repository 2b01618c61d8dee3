/*
 * Closes the learn-device screen when its view is clicked, by finishing the activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class LearnDeviceFinishClickListener implements View.OnClickListener{
	final LearnDeviceActivity activity;
	LearnDeviceFinishClickListener(LearnDeviceActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
