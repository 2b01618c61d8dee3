/*
 * Forwards a dialog cancel, such as a back key press, to the builder's negative listener, passing
 * the negative button as the view, so cancelling acts like pressing that button.
 */
package com.hzy.tvmao.utils.ui;

import android.content.DialogInterface;
import android.widget.Button;

class CancelListener implements DialogInterface.OnCancelListener {

	final DialogUtils.DialogBuilder builder;
	final Button button;

	CancelListener(DialogUtils.DialogBuilder builder, Button button) {
		this.builder = builder;
		this.button = button;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (builder.negativeListener != null) {
			builder.negativeListener.onClick(button);
		}
	}
}
