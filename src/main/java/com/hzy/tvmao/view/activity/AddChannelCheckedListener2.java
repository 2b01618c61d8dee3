/*
 * Rechecks the add-channel confirm button whenever the bound checkbox or toggle changes state. The
 * decision about the button's state is left to AddChannelActivity.updateConfirmButton.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

class AddChannelCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    final AddChannelActivity activity;

    AddChannelCheckedListener2(AddChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateConfirmButton();
    }
}
