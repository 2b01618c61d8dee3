/*
 * Runnable that dismisses the dialog held by its TimerConfirmListener; that listener posts it with
 * a delay after a confirm.
 */
package com.hzy.tvmao.view.fragment;

class DismissDialogTask2 implements Runnable {
    final TimerConfirmListener owner;

    DismissDialogTask2(TimerConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
    }
}
