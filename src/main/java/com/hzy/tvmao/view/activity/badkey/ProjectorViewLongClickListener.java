/*
 * Behaves the same as ProjectorTagLongClickListener: it reads the long-pressed view's tag as a
 * String and passes it to the projector activity's handleText.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class ProjectorViewLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final ChooseProjectorBrokenKeyActivity activity;

    ProjectorViewLongClickListener(ChooseProjectorBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onTwoKeyLongClickListener(View view) {
        String tag = (String) view.getTag();
        this.activity.handleText(tag);
    }
}
