/*
 * Closes the IR learning screen when its view is clicked, by finishing the activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class LearnIrFinishClickListener implements View.OnClickListener{
	final LearnIRActivity activity;
	LearnIrFinishClickListener(LearnIRActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
