package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.PhotoPicker;

import java.io.File;

/**
 * view.activity.ChooseLearnDeviceTypeActivity
 */

class FileSelectedCallback implements PhotoPicker.PhotoCallback {
    final ChooseLearnDeviceTypeActivity activity;

    FileSelectedCallback(ChooseLearnDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(File file) {
        // The absolute path is kept for the share data later. The add button is swapped for the
        // preview.
        activity.photoPath = file.getAbsolutePath();
        activity.addPhotoView.setVisibility(View.GONE);
        activity.photoView.setVisibility(View.VISIBLE);
    }
}
