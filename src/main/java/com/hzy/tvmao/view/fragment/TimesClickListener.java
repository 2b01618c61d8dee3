/*
 * Click handler for the times button: it logs an analytics event, then opens a count-picker dialog
 * whose chosen number TimesPickListener writes to the fragment's count display.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.dialog.ChooseCountDialog;
import com.seldeno.atiy.R;

class TimesClickListener implements View.OnClickListener {
	
	final SlrCameraFragment fragment;
	
	TimesClickListener(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.slrPanelFrequency);
		ChooseCountDialog dialog = new ChooseCountDialog(v.getContext());
		dialog.setDialogTitle(TmApp.getInstance().getResources().getString(R.string.text_plz_set_times));
		dialog.setListener(new TimesPickListener(this));
		dialog.show();
	}
}
