/*
 * Click handler that dismisses the dialog it was built with and does nothing else to the activity.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * view.activity.ChooseIREngineActivity
 */
class DismissDialogClickListener2 implements View.OnClickListener {
    final ChooseIREngineActivity activity;
    final Dialog dialog;

    DismissDialogClickListener2(ChooseIREngineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
