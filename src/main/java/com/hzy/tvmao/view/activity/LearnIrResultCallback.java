/*
 * Receives the result of one IR learning attempt. In both outcomes it closes the waiting dialog
 * and then shows a result dialog. On success the dialog offers a test through the activity or a
 * direct send of the raw signal. On failure it appends the error text to the message and offers a
 * retry.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.device.IrModel;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class LearnIrResultCallback implements IrModel.LearnCallback {
	final LearnIRActivity activity;
	final Dialog dialog;

	LearnIrResultCallback(LearnIRActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onLearned(IrModel.LearnResult r) {
		dialog.dismiss();
		// Listeners pair with labels in argument order. The first button calls sendTestKey, the
		// literal second label sends the pattern directly, and the negative button has no
		// listener. The message argument is null.
		DialogUtils.showDialogWithButtons(activity, TmApp.getInstance().getResources().getString(R.string.text_learnir_suc),
				null,
				TmApp.getInstance().getResources().getString(R.string.text_learnir_peizhi), "发码测试",
				TmApp.getInstance().getResources().getString(R.string.is_negative), new LearnIrTestSendClickListener(this, r),
				new LearnIrSendClickListener(this, r), null);
	}

	@Override
	public void onLearnFailed(String error) {
		dialog.dismiss();
		// The error string is concatenated after the failure text with no separator. Only the
		// first button gets a listener, LearnIrRetryClickListener.
		DialogUtils.showDialogWithButtons(activity, TmApp.getInstance().getResources().getString(R.string.text_learnir_fail)+error,
				null, TmApp.getInstance().getResources().getString(R.string.text_learnir_rejs), null,
				TmApp.getInstance().getResources().getString(R.string.is_negative), new LearnIrRetryClickListener(this),
				null, null);
	}
}
