/*
 * Sends a learned IR signal directly through IrSender, using the carrier frequency and timing
 * pattern stored in the learn result. The activity is not involved.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.device.IrModel;

class LearnIrSendClickListener implements View.OnClickListener{
	final LearnIrResultCallback owner;
	final IrModel.LearnResult result;
	LearnIrSendClickListener(LearnIrResultCallback owner,IrModel.LearnResult result){
		this.owner=owner;
		this.result=result;
	}
	@Override
	public void onClick(View v) {
		IrSender.getInstance().send(result.frequency, result.pattern);
	}
}
