/*
 * On click, records the tutorial acknowledgement in two analytics channels, removes the tip view
 * from the window, and asks FavoriteManager to show the next tip with the stored context.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class TutorialOkClickListener implements View.OnClickListener {

    final FavoriteManager manager;
    final WindowManager windowManager;
    final View tipView;
    final Context context;

    TutorialOkClickListener(FavoriteManager manager, WindowManager windowmanager, View view, Context context1) {
        this.manager = manager;
        windowManager = windowmanager;
        tipView = view;
        context = context1;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.twTipKnow);
        ReportManager.getInstance().reportUserAction("tw_lead_ok");
        // removeView requires tipView to be attached to this windowManager at the time of the
        // click.
        windowManager.removeView(tipView);
        manager.showNextTip(context);
    }
}
