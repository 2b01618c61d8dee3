/*
 * Reports the checkbox state through the confirm path before dismissing, the reverse of the order
 * used by the cancel button's handler.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmOkClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onConfirm(new ConfirmDialog.ConfirmResult(dialog.checkBox.isChecked()));
        dialog.dismiss();
    }
}
