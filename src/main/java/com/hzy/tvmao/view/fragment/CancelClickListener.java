package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the AC remote's timer dialog: closes it and changes nothing.
 */
class CancelClickListener implements View.OnClickListener {
    final RemoteAcFragment owner;
    final Dialog dialog;

    CancelClickListener(RemoteAcFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
