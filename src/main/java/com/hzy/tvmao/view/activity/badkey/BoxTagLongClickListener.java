/*
 * Long-click handler for two-key views that passes the pressed view itself to the box activity's
 * toTestKeyActivityByTagedView.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class BoxTagLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final ChooseBoxBrokenKeyActivity activity;

    BoxTagLongClickListener(ChooseBoxBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onTwoKeyLongClickListener(View view) {
        this.activity.toTestKeyActivityByTagedView(view);
    }
}
