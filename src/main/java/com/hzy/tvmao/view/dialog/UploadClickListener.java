/*
 * Starts taking a photo from the dialog's activity; the result comes back through
 * ImageSelectCallback.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class UploadClickListener
        implements View.OnClickListener {

    private final SaveRemoteDialog dialog;

    UploadClickListener(SaveRemoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.fileUploader.takePhoto(dialog.getActivity());
    }
}
