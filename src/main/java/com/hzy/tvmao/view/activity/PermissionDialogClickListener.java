package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * The app can't start without the permissions it asked for: leaving the lack-of-permission dialog
 * closes the start screen.
 */
final class PermissionDialogClickListener implements View.OnClickListener {
    final StartPermissionCallback callback;

    PermissionDialogClickListener(StartPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
