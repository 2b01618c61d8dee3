/*
 * Closes the time dialog without calling its listener.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class TimeCancelClickListener implements View.OnClickListener {

    final ChooseTimeDialog dialog;

    TimeCancelClickListener(ChooseTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
