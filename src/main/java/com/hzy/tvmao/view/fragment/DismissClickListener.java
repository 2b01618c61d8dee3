/*
 * Cancel handler of the bind dialog: it only dismisses the dialog and links no panel.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final RemoteStbFragment fragment;

    final Dialog dialog;

    DismissClickListener(RemoteStbFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
