/*
 * Click handler that logs a user action and then opens the screen for creating a channel lineup.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.manager.AppManager;

class AddChannelClickListener2 implements View.OnClickListener {

    final AddChannelFragment owner;

    AddChannelClickListener2(AddChannelFragment o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {
        ReportManager.getInstance().reportUserAction("new_lineup_ug");
        // The activity is taken from the owning fragment at tap time, not when the listener is
        // built.
        AppManager.getInstance().startActivityOfClass(
                owner.getActivity(), ChannelListCreateActivity.class);
    }

}
