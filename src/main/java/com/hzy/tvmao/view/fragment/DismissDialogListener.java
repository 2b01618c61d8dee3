/*
 * Closes the given dialog when clicked; used as the cancel button of the bind-TV dialog.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final BoxIrRemoteFragment owner;
    final Dialog dialog;

    DismissDialogListener(BoxIrRemoteFragment f, Dialog d) {
        owner = f;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
