/*
 * Handles a tap on an album grid item by opening ShowPhotoActivity and passing the tapped position
 * inside a Bundle.
 */
package com.hzy.tvmao.view.lib.cropimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener
        implements AdapterView.OnItemClickListener {

    final ShowAlbumActivity activity;

    AlbumItemClickListener(ShowAlbumActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        Intent it = new Intent(activity, ShowPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The bundle is stored under the extra key "aibum", so the receiving screen has to read
        // that exact key to get the position.
        it.putExtra("aibum", bundle);
        activity.startActivity(it);
    }
}
