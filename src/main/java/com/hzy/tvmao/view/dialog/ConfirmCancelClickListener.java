/*
 * Dismisses the confirm dialog first, then reports cancellation through the dialog's cancel path
 * with the checkbox's current checked state.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmCancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.onCancel(new ConfirmDialog.ConfirmResult(dialog.checkBox.isChecked()));
    }
}
