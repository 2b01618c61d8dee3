/*
 * Click handler that starts photo picking for the learn-device screen; the picked file comes back
 * through the picker's callback.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * view.activity.ChooseLearnDeviceTypeActivity
 */

class LearnDeviceClickListener implements View.OnClickListener {
    final ChooseLearnDeviceTypeActivity activity;

    LearnDeviceClickListener(ChooseLearnDeviceTypeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.photoPicker.pickPhoto(activity);
    }
}
