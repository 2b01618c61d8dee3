/*
 * Receives the picked avatar photo and stores it as the activity's tempFile. When the file is not
 * null, it starts an upload task with it.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.PhotoPicker;

import java.io.File;

class UpdateUserInfoAvatarCallback implements PhotoPicker.PhotoCallback {

    final UpdateUserInfoActivity activity;

    UpdateUserInfoAvatarCallback(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(File pic) {
        activity.tempFile = pic;
        // A null pic leaves tempFile null and starts no upload.
        if (activity.tempFile != null) {
            new UpdateUserInfoAvatarUploadTask(this, pic).execute();
        }
    }
}
