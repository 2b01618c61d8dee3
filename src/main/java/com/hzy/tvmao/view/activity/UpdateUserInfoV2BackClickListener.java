/*
 * Back handler for the second profile editor. It finishes at once when userData is null, when the
 * cleaned name and selected sex are unchanged, or when the info was already saved. Otherwise it
 * applies the action-sheet theme and shows the exit dialog.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.atiy.R;

class UpdateUserInfoV2BackClickListener implements View.OnClickListener {

    final UpdateUserInfoV2Activity activity;

    UpdateUserInfoV2BackClickListener(UpdateUserInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userData == null) {
            activity.finish();
        } else {
            // trim plus removal of every space makes " A B " compare as "AB".
            String name = activity.nameView.getText().toString().trim().replaceAll(" ", "");
            if (!activity.isUserInfoChanged(name, activity.getSelectedSex()) || activity.saved) {
                activity.finish();
            } else {
                // The theme is set before the dialog is built, so the dialog picks up the
                // action-sheet style.
                activity.setTheme(R.style.ActionSheetStyleIOS7);
                activity.showExitDialog();
            }
        }
    }
}
