/*
 * Receives the picked photo for the save dialog. It stores the absolute path in picPath, which
 * uploadIrData later attaches to the upload, and swaps the upload prompt for the uploaded view.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

import com.hzy.tvmao.utils.PhotoPicker;

import java.io.File;

class ImageSelectCallback
        implements PhotoPicker.PhotoCallback {

    private final SaveRemoteDialog dialog;

    ImageSelectCallback(SaveRemoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPhotoReady(File dest) {
        dialog.picPath = dest.getAbsolutePath();
        dialog.uploadPicLayout.setVisibility(View.GONE);
        dialog.uploadedPicLayout.setVisibility(View.VISIBLE);
    }
}
