/*
 * Click handler that dismisses the dialog it was built with; it is used for dialog buttons shown
 * by LearnIRActivity.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final LearnIRActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(LearnIRActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
