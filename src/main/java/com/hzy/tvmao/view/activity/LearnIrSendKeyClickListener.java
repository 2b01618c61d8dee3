/*
 * Sends a learned key through the activity and then closes the dialog.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.ir.device.IrModel;

class LearnIrSendKeyClickListener implements View.OnClickListener{
	final LearnIRActivity activity;
	final IrModel.LearnResult result;
	final Dialog dialog;
	LearnIrSendKeyClickListener(LearnIRActivity activity,IrModel.LearnResult result,Dialog dialog){
		this.activity=activity;
		this.result=result;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		// Sending comes before dismissing. If sendLearnedKey throws, the dialog stays open.
		activity.sendLearnedKey(result);
		dialog.dismiss();
	}
}
