/*
 * Forwards a click to toTestKeyActivityByTagedView, passing the clicked view itself.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

class StbKeyViewClickListener implements View.OnClickListener {
    final ChooseSTBBrokenKeyActivity activity;

    StbKeyViewClickListener(ChooseSTBBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toTestKeyActivityByTagedView(v);
    }
}
