/*
 * Reports an slrPanelInterval analytics event when the interval control is clicked, then opens a
 * ChooseTimeDialog titled with the interval prompt. The chosen time is handled by
 * SLRIntervalDateCallback.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.dialog.ChooseTimeDialog;
import com.seldeno.atiy.R;

class SLRIntervalClickListener implements View.OnClickListener {
    final ChooseSLRBrokenKeyActivity activity;

    SLRIntervalClickListener(ChooseSLRBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportDeviceActionAlt(StatKeys.slrPanelInterval);
        ChooseTimeDialog dialog = new ChooseTimeDialog(v.getContext());
        dialog.setDialogTitle(TmApp.getInstance().getResources().getString(R.string.text_plz_set_interval_time));
        // The callback holds this listener so it can reach the activity's intervalText and
        // timeFormat.
        dialog.setListener(new SLRIntervalDateCallback(this));
        dialog.show();
    }
}
