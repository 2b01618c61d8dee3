/*
 * When its view is clicked, starts cropping the photo at a fixed adapter position. It reads the
 * photo's path from the album held by the adapter's activity.
 */
package com.hzy.tvmao.view.lib.cropimage;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

class CropClickListener implements View.OnClickListener {

    final ShowPhotoActivity.PhotoAdapter photoAdapter;

    final int position;

    CropClickListener(final ShowPhotoActivity.PhotoAdapter adapter1, final int position) {
        this.photoAdapter = adapter1;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File imgFile = new File(photoAdapter.activity.album.getPhotos().get(position).getPath());
        Uri inputUri = Uri.fromFile(imgFile);

        // Every crop targets the same avatar.jpg file at the root of external storage, whichever
        // photo was clicked.
        File outFile = new File(Environment.getExternalStorageDirectory() + "/avatar.jpg");
        Uri outputUri = Uri.fromFile(outFile);

        CropImageBuilder cropImageBuilder = new CropImageBuilder(inputUri);
        cropImageBuilder.output(outputUri).size(180).start(photoAdapter.activity);
    }
}
