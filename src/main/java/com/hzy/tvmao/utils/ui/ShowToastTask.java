/*
 * Runnable that cancels the toast stored in DialogUtils.currentToast, builds a new one with
 * createToast, stores it and shows it, so each toast replaces the one before.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;

final class ShowToastTask implements Runnable {

	final Context context;
	final String text;
	final int duration;

	ShowToastTask(Context context, String text, int duration) {
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public void run() {
		if (null != DialogUtils.currentToast) {
			DialogUtils.currentToast.cancel();
		}
		DialogUtils.currentToast = DialogUtils.createToast(context, text, duration);
		DialogUtils.currentToast.show();
	}

}
