package com.hzy.tvmao.view.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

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
        // preview, which shows the picked photo.
        activity.photoPath = file.getAbsolutePath();
        ((ImageView) activity.photoView).setImageBitmap(BitmapFactory.decodeFile(activity.photoPath));
        activity.addPhotoView.setVisibility(View.GONE);
        activity.photoView.setVisibility(View.VISIBLE);
    }
}
