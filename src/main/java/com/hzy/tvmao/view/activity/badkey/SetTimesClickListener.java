/*
 * Reports the click and opens a count-picking dialog titled with the set-times prompt. The picked
 * number comes back through SetTimesCallback, which writes it to the activity's countText.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.dialog.ChooseCountDialog;
import com.seldeno.atiy.R;

class SetTimesClickListener implements View.OnClickListener {
    final ChooseSLRBrokenKeyActivity activity;

    SetTimesClickListener(ChooseSLRBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.slrPanelFrequency);
        ChooseCountDialog dialog = new ChooseCountDialog(v.getContext());
        dialog.setDialogTitle(TmApp.getInstance().getResources().getString(R.string.text_plz_set_times));
        // The callback keeps this listener so it can reach the activity.
        dialog.setListener(new SetTimesCallback(this));
        dialog.show();
    }
}
