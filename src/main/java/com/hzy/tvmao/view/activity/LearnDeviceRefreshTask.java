/*
 * A LearnKeysAdapter whose reset hook reloads the owning activity's devices. The span count goes
 * straight to the parent adapter.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.view.adapter.LearnKeysAdapter;

class LearnDeviceRefreshTask extends LearnKeysAdapter{
	final LearnDeviceActivity activity;
	LearnDeviceRefreshTask(LearnDeviceActivity activity,int spanCount){
		super(spanCount);
		this.activity=activity;
	}
	@Override
	protected void onReset() {
		activity.refreshDevices();
	}
}
