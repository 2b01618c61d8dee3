/*
 * Holds the timer dialog's views so the fragment can redraw them after the timer changes. On a
 * click the manager first sets or cancels the timer and timeingChanged is set true, where the +/-
 * listeners reset it to false. The pattern is sent only when IR data is loaded, then the dialog
 * and the screen are redrawn. Dismissal is posted 300 ms later, so the redrawn dialog stays on
 * screen that long.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.view.widget.LongTextView;

/**
 * The set/cancel button of the AC remote's timer dialog: sets or cancels the timer, sends the
 * pattern that carries it, redraws the dialog and the screen, and closes the dialog 300 ms later.
 */
class TimingConfirmListener implements View.OnClickListener {
    final RemoteAcFragment owner;
    final LongTextView increaseView;
    final LongTextView decreaseView;
    final TextView topText;
    final TextView tipText;
    final TextView timeText;
    final TextView operateText;
    final Dialog dialog;

    TimingConfirmListener(RemoteAcFragment owner, LongTextView increaseView, LongTextView decreaseView,
                          TextView topText, TextView tipText, TextView timeText, TextView operateText,
                          Dialog dialog) {
        this.owner = owner;
        this.increaseView = increaseView;
        this.decreaseView = decreaseView;
        this.topText = topText;
        this.tipText = tipText;
        this.timeText = timeText;
        this.operateText = operateText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // operateTimeing runs before sendIrPattern, so the pattern that is sent carries the
        // updated timer.
        owner.acManager.operateTimeing();
        owner.timeingChanged = true;
        // Without IR data nothing is sent, but the dialog and the screen are still redrawn and the
        // dialog still closes.
        if (owner.irData != null) {
            owner.sendIrPattern();
        }
        owner.updateTimeingDialog(increaseView, decreaseView, topText, tipText, timeText, operateText);
        owner.refreshState();
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 300L);
    }
}
