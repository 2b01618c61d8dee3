/*
 * Back handler for the profile editor. It finishes at once when there is no user info, when the
 * cleaned name and selected sex match the stored ones, or when the info was already saved.
 * Otherwise it applies the action-sheet theme and shows the save dialog.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.atiy.R;

class UpdateUserInfoBackClickListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoBackClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo == null) {
            activity.finish();
        } else {
            // trim plus removal of every space makes " A B " compare as "AB".
            String name = activity.nameEdit.getText().toString().trim().replaceAll(" ", "");
            if (!activity.isInfoChanged(name, activity.getSelectedSex()) || activity.saved) {
                activity.finish();
            } else {
                // The theme is set before the dialog is built, so the dialog picks up the
                // action-sheet style.
                activity.setTheme(R.style.ActionSheetStyleIOS7);
                activity.showSaveDialog();
            }
        }
    }
}
