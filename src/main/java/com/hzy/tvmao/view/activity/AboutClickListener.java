/*
 * Opens another screen when the about screen's view is clicked, by handing the activity and the
 * fixed code 5 to ActivityLauncher.start.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ActivityLauncher;

class AboutClickListener implements View.OnClickListener{
	
	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.start(activity, 5);
	}

}
