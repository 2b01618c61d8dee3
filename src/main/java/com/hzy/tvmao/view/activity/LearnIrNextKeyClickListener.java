/*
 * Handles the next-key button: it resets the button's label to the next-key text and then asks the
 * activity to start learning the next key.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

class LearnIrNextKeyClickListener implements View.OnClickListener{
	final LearnIRActivity activity;
	LearnIrNextKeyClickListener(LearnIRActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.nextKeyButton.setText(TmApp.getInstance().getResources().getString(R.string.text_learnir_nextkey));
		activity.learnNext();
	}
}
