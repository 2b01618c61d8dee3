/*
 * Click handler for the guide's add-device button; each click just calls enterMainScreen on the
 * owning GuideFragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class AddDeviceClickListener implements View.OnClickListener {
    final GuideFragment owner;

    AddDeviceClickListener(GuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.enterMainScreen();
    }
}
