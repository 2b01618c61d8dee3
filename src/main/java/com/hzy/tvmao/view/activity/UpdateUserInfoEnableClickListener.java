/*
 * Enables the nickname field when this control is tapped, so the name can then be edited.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class UpdateUserInfoEnableClickListener implements View.OnClickListener {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoEnableClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setEnabled(true);
    }
}
