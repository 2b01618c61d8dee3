/*
 * Handles the batch-add button in a dialog: it records a statistics event, closes the dialog and
 * then opens the channel list creation screen from the stored context.
 */
package com.hzy.tvmao.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.view.activity.ChannelListCreateActivity;

class DialogCreateClickListener implements android.view.View.OnClickListener {

    final DialogManager dialogManager;
    final Dialog dialog;
    final Context context;

    DialogCreateClickListener(
            DialogManager dialogmanager,
            Dialog dialog,
            Context context) {
        this.dialogManager = dialogmanager;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Analytics.reportSimpleEvent(StatKeys.newChannelClickBatchAdd);
        // The dialog is dismissed before the new activity is started.
        this.dialog.dismiss();
        Intent gotocreatelist = new Intent(this.context, ChannelListCreateActivity.class);
        this.context.startActivity(gotocreatelist);
    }
}
