/*
 * Finishes the lineup settings activity held by the given LineupSaveRunnable, which schedules this
 * once the filters are applied.
 */
package com.hzy.tvmao.view.activity;

final class FinishActivityRunnable2 implements Runnable {
    final LineupSaveRunnable task;

    FinishActivityRunnable2(LineupSaveRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finish();
    }
}
