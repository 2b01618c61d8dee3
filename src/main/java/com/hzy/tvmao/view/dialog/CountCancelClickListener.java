/*
 * Closes the count dialog without notifying its listener.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class CountCancelClickListener implements View.OnClickListener {

    final ChooseCountDialog dialog;

    CountCancelClickListener(ChooseCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
