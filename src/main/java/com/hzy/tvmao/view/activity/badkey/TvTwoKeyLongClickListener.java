/*
 * Forwards a long click on a TwoKeyView to the TV activity's toTestKeyActivityByTagedView, passing
 * that view.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class TvTwoKeyLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final ChooseTvBrokenKeyActivity activity;

    TvTwoKeyLongClickListener(ChooseTvBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTwoKeyLongClickListener(View v) {
        activity.toTestKeyActivityByTagedView(v);
    }
}
