/*
 * Reports an slrPanelDelay analytics event when the delay control is clicked, then opens a
 * ChooseTimeDialog titled with the set-delay string. The chosen time is handled by
 * SLRDelayDateCallback.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.dialog.ChooseTimeDialog;
import com.seldeno.atiy.R;

class SLRDelayClickListener implements View.OnClickListener {
    final ChooseSLRBrokenKeyActivity activity;

    SLRDelayClickListener(ChooseSLRBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportDeviceActionAlt(StatKeys.slrPanelDelay);
        ChooseTimeDialog dialog = new ChooseTimeDialog(v.getContext());
        dialog.setDialogTitle(TmApp.getInstance().getResources().getString(R.string.set_delay_time));
        // The callback holds this listener so it can reach the activity's delayText and
        // timeFormat.
        dialog.setListener(new SLRDelayDateCallback(this));
        dialog.show();
    }
}
