/*
 * Click handler that only dismisses the dialog it was built with. The activity reference is held
 * but not read here.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

class LearnIrCancelClickListener implements View.OnClickListener{
	final LearnIRActivity activity;
	final Dialog dialog;
	LearnIrCancelClickListener(LearnIRActivity activity,Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
