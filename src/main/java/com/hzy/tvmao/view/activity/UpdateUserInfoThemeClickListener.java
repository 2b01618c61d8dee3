/*
 * Avatar tap handler. It switches the activity to the action-sheet theme before opening the photo
 * dialog, so the dialog is built with that theme.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.atiy.R;

class UpdateUserInfoThemeClickListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoThemeClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        activity.showPhotoDialog();
    }
}
