/*
 * Opens ChooseDominActivity through AppManager when the developer screen's view is clicked, with
 * the developer activity as the starting context.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

class DeveloperChooseDominListener implements View.OnClickListener{
	
	final KKDeveloperActivity activity;
	
	DeveloperChooseDominListener(KKDeveloperActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		AppManager.getInstance().startActivityOfClass(activity, ChooseDominActivity.class);
	}

}
