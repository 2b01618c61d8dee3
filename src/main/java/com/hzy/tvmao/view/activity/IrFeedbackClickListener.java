/*
 * Opens another screen when the IR feedback screen's view is clicked, by handing the activity and
 * the fixed code 0 to ActivityLauncher.start.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ActivityLauncher;

class IrFeedbackClickListener implements View.OnClickListener{
	
	final IRFeedbackActivity activity;
	
	IrFeedbackClickListener(IRFeedbackActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.start(activity, 0);
	}

}
