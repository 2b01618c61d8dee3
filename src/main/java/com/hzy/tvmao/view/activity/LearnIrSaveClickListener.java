/*
 * Save button handler that hands its dialog to the activity's saveLearnedKey, so the activity
 * decides how and when to close it.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

class LearnIrSaveClickListener implements View.OnClickListener {
	final LearnIRActivity activity;
	final Dialog dialog;

	LearnIrSaveClickListener(LearnIRActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.saveLearnedKey(dialog);
	}
}
