/*
 * Forwards a long click on a TwoKeyView to the STB activity's toTestKeyActivityByTagedView,
 * passing that view.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class StbTwoKeyLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final ChooseSTBBrokenKeyActivity activity;

    StbTwoKeyLongClickListener(ChooseSTBBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTwoKeyLongClickListener(View v) {
        activity.toTestKeyActivityByTagedView(v);
    }
}
