/*
 * Posted by SaveChannelsRunnable after saving. It hides the loading indicator and then finishes
 * the editor activity.
 */
package com.hzy.tvmao.view.activity;

/* 结束Activity */
class FinishActivityRunnable implements Runnable {
    final SaveChannelsRunnable parent;

    FinishActivityRunnable(SaveChannelsRunnable runnable) {
        parent = runnable;
    }

    @Override
    public void run() {
        parent.activity.hideLoading();
        parent.activity.finish();
    }
}
