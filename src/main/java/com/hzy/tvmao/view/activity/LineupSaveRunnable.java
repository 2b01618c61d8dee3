/*
 * Applies the current HD and pay checkbox states as lineup filters, then hands
 * FinishActivityRunnable2 to TaskExecutor so the activity finishes after the filters are applied.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.TaskExecutor;

final class LineupSaveRunnable implements Runnable {
    final LineupSettingActivity activity;

    LineupSaveRunnable(LineupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyLineupFilters(activity.hdCheckBox.isChecked(), activity.payCheckBox.isChecked());
        TaskExecutor.execute(new FinishActivityRunnable2(this));
    }
}
