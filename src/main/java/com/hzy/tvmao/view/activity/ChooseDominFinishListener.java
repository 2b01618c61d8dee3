/*
 * Click handler that closes the ChooseDominActivity it was built with by calling finish on it for
 * every click.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * view.activity.ChooseDominActivity
 */

class ChooseDominFinishListener implements View.OnClickListener {
    final ChooseDominActivity activity;

    ChooseDominFinishListener(ChooseDominActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
