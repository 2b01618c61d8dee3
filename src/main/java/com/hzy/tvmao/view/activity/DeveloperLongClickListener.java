/*
 * Opens ChooseDominActivity through AppManager on a long press on the developer screen, matching
 * what the plain click listener for that screen does.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

class DeveloperLongClickListener implements View.OnLongClickListener{
	
	final KKDeveloperActivity activity;
	
	DeveloperLongClickListener(KKDeveloperActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onLongClick(View arg0) {
		AppManager.getInstance().startActivityOfClass(activity, ChooseDominActivity.class);
		// Returning true marks the long press as consumed, so no ordinary click is delivered after
		// it.
		return true;
	}

}
