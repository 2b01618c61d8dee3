/*
 * Click handler for the interval button: it logs an analytics event and opens a time-picker dialog
 * for the interval, passing the result to IntervalPickListener to store on the fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.dialog.ChooseTimeDialog;
import com.seldeno.atiy.R;

class IntervalClickListener implements View.OnClickListener {
	
	final SlrCameraFragment fragment;
	
	IntervalClickListener(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.slrPanelInterval);
		ChooseTimeDialog dialog = new ChooseTimeDialog(v.getContext());
		dialog.setDialogTitle(TmApp.getInstance().getResources().getString(R.string.text_plz_set_interval_time));
		dialog.setListener(new IntervalPickListener(this));
		dialog.show();
	}
}
