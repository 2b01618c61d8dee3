/*
 * Avatar tap handler for the second profile editor. It applies the action-sheet theme before
 * showing the avatar dialog, so the dialog is built with that theme.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.atiy.R;

class UpdateUserInfoV2ThemeClickListener implements View.OnClickListener {

    final UpdateUserInfoV2Activity activity;

    UpdateUserInfoV2ThemeClickListener(UpdateUserInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setTheme(R.style.ActionSheetStyleIOS7);
        activity.showAvatarDialog();
    }
}
