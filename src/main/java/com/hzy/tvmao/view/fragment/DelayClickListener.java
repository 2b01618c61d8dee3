/*
 * Click handler for the delay button: it logs an analytics event, then opens a time-picker dialog
 * whose pick goes to DelayPickListener, which stores it on the fragment's delay display.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.dialog.ChooseTimeDialog;
import com.seldeno.atiy.R;

class DelayClickListener implements View.OnClickListener {
	
	final SlrCameraFragment fragment;
	
	DelayClickListener(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.slrPanelDelay);
		ChooseTimeDialog dialog = new ChooseTimeDialog(v.getContext());
		dialog.setDialogTitle(TmApp.getInstance().getResources().getString(R.string.set_delay_time));
		dialog.setListener(new DelayPickListener(this));
		dialog.show();
	}
}
