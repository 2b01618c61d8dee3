/*
 * Confirm handler for the AC timer dialog. It applies the timing operation in acManager and sends
 * the resulting AC pattern. It then refreshes the dialog's hour, minute, mode and delay views and
 * the main panel, and closes the dialog 300 ms later through DismissDialogTask2.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.view.widget.LongTextView;

class TimerConfirmListener implements View.OnClickListener {
    final AcTestFragment outer;
    final LongTextView hourAdjuster;
    final LongTextView minuteAdjuster;
    final TextView hourText;
    final TextView minuteText;
    final TextView modeText;
    final TextView delayText;
    final Dialog dialog;

    TimerConfirmListener(AcTestFragment outer, LongTextView hourAdjuster, LongTextView minuteAdjuster,
                         TextView hourText, TextView minuteText, TextView modeText, TextView delayText,
                         Dialog dialog) {
        this.outer = outer;
        this.hourAdjuster = hourAdjuster;
        this.minuteAdjuster = minuteAdjuster;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.modeText = modeText;
        this.delayText = delayText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This must run first so that the pattern sent and the views refreshed below reflect the
        // new timing.
        outer.acManager.operateTimeing();
        outer.sendAcPattern();
        outer.updateTimeingDialog(hourAdjuster, minuteAdjuster, hourText, minuteText, modeText, delayText);
        outer.refreshPanel();
        // Dismissal is posted rather than done at once, so the updated dialog stays visible for
        // 300 ms.
        TaskExecutor.postDelayed(new DismissDialogTask2(this), 300L);
    }
}
