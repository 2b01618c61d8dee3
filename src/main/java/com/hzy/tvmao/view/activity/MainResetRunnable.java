/*
 * Runnable that sets MainActivity's backPressedOnce flag back to false each time it is executed.
 */
package com.hzy.tvmao.view.activity;

final class MainResetRunnable implements Runnable {
    final MainActivity activity;

    MainResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
