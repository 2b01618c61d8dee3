/*
 * Runnable that scrolls the SLR activity's scrollView back to its top-left origin, (0, 0), when it
 * runs.
 */
package com.hzy.tvmao.view.activity.badkey;

class SLRScrollResetTask implements Runnable {
    final ChooseSLRBrokenKeyActivity activity;

    SLRScrollResetTask(ChooseSLRBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void run() {
        this.activity.scrollView.scrollTo(0, 0);
    }
}
