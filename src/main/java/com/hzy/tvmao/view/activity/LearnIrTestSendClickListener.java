/*
 * Test button of the success dialog. It passes the learn result to the activity's sendTestKey,
 * reaching the activity through the owning result callback.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.device.IrModel;

class LearnIrTestSendClickListener implements View.OnClickListener{
	final LearnIrResultCallback owner;
	final IrModel.LearnResult result;
	LearnIrTestSendClickListener(LearnIrResultCallback owner,IrModel.LearnResult result){
		this.owner=owner;
		this.result=result;
	}
	@Override
	public void onClick(View v) {
		owner.activity.sendTestKey(result);
	}
}
