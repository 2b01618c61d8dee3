/*
 * Click handler for the test guide confirm button: it reports a user action chosen by tipType 1, 2
 * or 5 and then cancels the dialog. Any other tipType only cancels.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.control.ReportManager;

final class TestGuideListener implements View.OnClickListener {

	final int tipType;
	final Dialog dialog;

	TestGuideListener(int tipType, Dialog dialog) {
		this.tipType = tipType;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (1 == tipType) {
			ReportManager.getInstance().reportUserAction(
					"stb_tip_know"); // 用户行为上报
		} else if (2 == tipType) {
			ReportManager.getInstance().reportUserAction(
					"tv_tip_know"); // 用户行为上报
		} else if (5 == tipType) {
			ReportManager.getInstance().reportUserAction(
					"ac_tip_know"); // 用户行为上报
		}
		dialog.cancel();
	}
}
