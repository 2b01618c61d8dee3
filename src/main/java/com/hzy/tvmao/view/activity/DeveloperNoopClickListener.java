/*
 * A click listener for the developer screen whose handler does nothing, so clicks on its view are
 * taken and ignored.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class DeveloperNoopClickListener implements View.OnClickListener{
	
	final KKDeveloperActivity activity;
	
	DeveloperNoopClickListener(KKDeveloperActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		
	}

}
