/*
 * Positive button handler: it dismisses the dialog, then calls the builder's positive listener, if
 * one is set when the click happens, with the clicked view.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final DialogUtils.DialogBuilder builder;
	final Dialog dialog;

	PositiveClickListener(DialogUtils.DialogBuilder builder, Dialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (builder.positiveListener != null) {
			builder.positiveListener.onClick(v);
		}
	}
}
