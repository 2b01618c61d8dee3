/*
 * Keeps autoIncreaseCheckBox in the opposite state to the box this listener watches, then
 * refreshes the confirm button, so a change on either side lands in one consistent state.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

final class AddChannelCheckedListener implements
        CompoundButton.OnCheckedChangeListener {
    final AddChannelActivity activity;

    AddChannelCheckedListener(AddChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Detaching first keeps the setChecked below from firing autoIncreaseListener and starting
        // a second round of cross-updates.
        activity.autoIncreaseCheckBox.setOnCheckedChangeListener(null);
        // Example: the watched box turns on while autoIncrease is also on, so autoIncrease is
        // switched off. If the two already differ, nothing is touched.
        if (isChecked == activity.autoIncreaseCheckBox.isChecked()) {
            activity.autoIncreaseCheckBox.setChecked(!isChecked);
        }
        activity.autoIncreaseCheckBox.setOnCheckedChangeListener(activity.autoIncreaseListener);
        activity.updateConfirmButton();
    }
}
