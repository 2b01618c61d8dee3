/*
 * When ok is pressed, reads the picked count, passes it to the dialog's listener when one is set,
 * and then dismisses the dialog.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class CountOkClickListener implements View.OnClickListener {

    final ChooseCountDialog dialog;

    CountOkClickListener(ChooseCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String count = "" + dialog.countPicker.getValue();
        if (count.isEmpty()) {
            DialogUtils.showShortToast(TmApp
                    .getInstance()
                    .getResources()
                    .getString(R.string.tiems_not_null));
        } else {
            if (dialog.listener != null) {
                int result = Integer.parseInt(count);
                // A zero count shows a toast instead of reaching the listener, but the dialog
                // still closes below.
                if (result != 0) {
                    dialog.listener.onCountSelected(result);
                } else {
                    DialogUtils.showShortToast(TmApp
                            .getInstance()
                            .getResources()
                            .getString(R.string.times_not_zero));
                }
            }
            // Dismissal happens whether or not a listener exists and whether or not the count was
            // accepted.
            dialog.dismiss();
        }
    }

}
