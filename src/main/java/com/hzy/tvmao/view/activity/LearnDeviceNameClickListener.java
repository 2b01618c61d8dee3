/*
 * Opens a LearnKeyDialog bound to the activity's key adapter when the name view is clicked.
 * Confirmation is routed back to the activity through a LearnDeviceNameDialogCallback.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.view.dialog.LearnKeyDialog;

class LearnDeviceNameClickListener implements View.OnClickListener{
	final LearnDeviceActivity activity;
	LearnDeviceNameClickListener(LearnDeviceActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		// Built on the clicked view's context rather than on the activity field.
		LearnKeyDialog dialog=new LearnKeyDialog(v.getContext(), activity.adapter);
		dialog.setConfirmListener(new LearnDeviceNameDialogCallback(this));
		dialog.show();
	}
}
