/*
 * On click, records a successful send in two analytics channels and dismisses the tutorial popup.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class TutorialYesClickListener implements View.OnClickListener {

    final FavoriteManager manager;
    final PopupWindow pop;

    TutorialYesClickListener(FavoriteManager manager, PopupWindow pw) {
        this.manager = manager;
        pop = pw;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.twTipSendSuccess);
        ReportManager.getInstance().reportUserAction("tw_lead_yes");
        pop.dismiss();
    }
}
