/*
 * On the finish button, passes the typed key name to the dialog's onConfirm and closes the dialog.
 * With empty input nothing happens and the dialog stays open.
 */
package com.hzy.tvmao.view.dialog;

import android.text.TextUtils;
import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final LearnKeyDialog dialog;

    FinishClickListener(LearnKeyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.learnKeyInput.getText())) {
            dialog.onConfirm(dialog.learnKeyInput.getText().toString());
            dialog.dismiss();
        }
    }
}
