/*
 * Runnable that sets a BaseRemoterActivity's red dot view to the light_off image when run.
 */
package com.hzy.tvmao.view.fragment;

import com.seldeno.atiy.R;

class RedDotOffRunnable implements Runnable {
    final BaseRemoterActivity activity;

    RedDotOffRunnable(BaseRemoterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.redDotView.setImageResource(R.drawable.light_off);
    }
}
