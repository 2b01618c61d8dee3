/*
 * Enables the name view of the second profile editor when this control is tapped, so the name can
 * then be edited.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class UpdateUserInfoV2EnableClickListener implements View.OnClickListener {

    final UpdateUserInfoV2Activity activity;

    UpdateUserInfoV2EnableClickListener(UpdateUserInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameView.setEnabled(true);
    }
}
