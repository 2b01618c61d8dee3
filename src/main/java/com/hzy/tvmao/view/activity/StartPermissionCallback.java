/*
 * Handles the startup permission check. When everything is granted, it logs how long the check
 * took, resets startTime and initialises the app. When something is denied, it shows a dialog
 * about the missing permissions.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.util.Log;

import com.hzy.tvmao.utils.PermissionHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

import java.util.List;

final class StartPermissionCallback implements PermissionHelper.PermissionCallback {
    final StartActivity activity;

    StartPermissionCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        // startTime is reset after logging, so later timings start from the end of the permission
        // check.
        Log.d("AppStartActivity", "permisstion check finished:" + (System.currentTimeMillis() - activity.startTime));
        activity.startTime = System.currentTimeMillis();
        activity.initApp();
    }

    @Override
    public void onDenied(List<String> permissions) {
        // One listener instance serves both buttons, and the negative button text is set to null.
        PermissionDialogClickListener listener = new PermissionDialogClickListener(this);
        Dialog permissionDialog = new DialogUtils.DialogBuilder(activity)
                .setTitle(activity.getString(R.string.lack_permisstion))
                .setMessage(activity.getString(R.string.lack_permisstion_tips))
                .setNegativeText(null)
                .setPositiveListener(listener)
                .setNegativeListener(listener).createDialog();
        permissionDialog.show();
    }
}
