/*
 * On touch, records the tutorial acknowledgement in two analytics channels and removes the tip
 * view from the window, without asking for another tip.
 */
package com.hzy.tvmao.utils.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class TutorialOkTouchListener implements View.OnTouchListener {

    final FavoriteManager manager;
    final WindowManager windowManager;
    final View tipView;

    TutorialOkTouchListener(FavoriteManager manager, WindowManager windowmanager, View view) {
        this.manager = manager;
        windowManager = windowmanager;
        tipView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event delivered, not only for a completed tap.
        Analytics.reportSimpleEvent(StatKeys.twTipKnow);
        ReportManager.getInstance().reportUserAction("tw_lead_ok");
        windowManager.removeView(tipView);
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
