/*
 * Click handler that dismisses the Dialog passed to it at construction.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AcTestFragment outer;
    final Dialog dialog;

    DialogDismissListener(AcTestFragment outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
