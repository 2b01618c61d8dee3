/*
 * Retry button of the failure dialog. It restarts learning through the activity reached via the
 * result callback that created it.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class LearnIrRetryClickListener implements View.OnClickListener{
	final LearnIrResultCallback owner;
	LearnIrRetryClickListener(LearnIrResultCallback owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.learnNext();
	}
}
