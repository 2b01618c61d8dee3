/*
 * Confirms the name typed into a dialog. A non-empty name hides the soft keyboard, closes the
 * dialog and passes the name to the activity. An empty name leaves the dialog open and shows a
 * toast asking for one.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class LearnIrNameConfirmListener implements View.OnClickListener {
	final LearnIRActivity activity;
	final EditText input;
	final Dialog dialog;

	LearnIrNameConfirmListener(LearnIRActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = input.getText().toString();
		// isEmpty does not trim, so a name of only spaces is accepted.
		if (!TextUtils.isEmpty(name)) {
			// The keyboard is hidden before the dialog closes, while the window's decor view is
			// still the input target.
			DeviceUtils.hideSoftInput(activity, activity.getWindow().getDecorView());
			dialog.dismiss();
			activity.onNameConfirmed(name);
		} else {
			DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_deivename));
		}
	}
}
