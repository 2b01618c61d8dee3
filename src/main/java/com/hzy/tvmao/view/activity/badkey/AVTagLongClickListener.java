/*
 * Long-click handler for two-key views that reads the view's tag as a String and passes it to
 * handleKeyTag; a tag that is not a String throws ClassCastException.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class AVTagLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final ChooseAVBrokenKeyActivity activity;

    AVTagLongClickListener(ChooseAVBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onTwoKeyLongClickListener(View view) {
        String tag = (String) view.getTag();
        this.activity.handleKeyTag(tag);
    }
}
