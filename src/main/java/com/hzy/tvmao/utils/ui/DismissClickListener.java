/*
 * Handles a click on the close button of the channel-change guide popup by sending the close event
 * to both Analytics and ReportManager, then dismissing the popup it was built with.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class DismissClickListener implements View.OnClickListener {

    final FavoriteManager manager;

    final PopupWindow changeChannelDialog;

    DismissClickListener(FavoriteManager favoriteStrategy, PopupWindow popupwindow) {
        manager = favoriteStrategy;
        changeChannelDialog = popupwindow;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.twTipClose);
        ReportManager.getInstance().reportUserAction("tw_lead_cls");
        changeChannelDialog.dismiss();
    }
}
