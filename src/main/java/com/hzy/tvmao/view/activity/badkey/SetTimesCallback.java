/*
 * Takes the count picked in the dialog and stores it on countText as the shown text and as an
 * Integer tag, which PressKeyHandler later counts down.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.view.dialog.ChooseCountDialog;

class SetTimesCallback implements ChooseCountDialog.CountListener {
    final SetTimesClickListener owner;

    SetTimesCallback(SetTimesClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCountSelected(int count) {
        owner.activity.countText.setText("" + count);
        owner.activity.countText.setTag(count);
    }
}
