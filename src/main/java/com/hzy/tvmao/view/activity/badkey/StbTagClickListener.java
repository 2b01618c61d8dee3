/*
 * Forwards a click to the STB activity's toTestKeyActivityByTagedView, passing the clicked view
 * itself.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

class StbTagClickListener implements View.OnClickListener {
    final ChooseSTBBrokenKeyActivity activity;

    StbTagClickListener(ChooseSTBBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toTestKeyActivityByTagedView(v);
    }
}
