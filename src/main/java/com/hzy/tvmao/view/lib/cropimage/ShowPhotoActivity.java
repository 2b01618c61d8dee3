/*
 * Reads an album position from the intent, loads the album list afresh and keeps the album at that
 * position. The grid's adapter reads its photos through that activity field. Like the album
 * screen, it finishes when AVATAR_SELECTED arrives. It registers for that event in onCreate and
 * unregisters in onDestroy.
 */
package com.hzy.tvmao.view.lib.cropimage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;

/**
 * The photos of one album (the album's position in the extra bundle "aibum", key "position") in a
 * grid. Tapping a photo crops it into the avatar file; the screen then closes.
 */
public class ShowPhotoActivity extends LifecycleActivity implements EventDispatcher.EventListener {

    Album album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra bundle key "aibum" must match the one the caller writes, spelled the same way.
        Bundle bundle = getIntent().getBundleExtra("aibum");
        // With no bundle, or no "position" key in it, the first album is used; getInt returns 0
        // for a missing key.
        int position = bundle != null ? bundle.getInt("position") : 0;
        // The list is loaded again, not passed in. An empty list or a position past its end throws
        // IndexOutOfBoundsException.
        album = new AlbumLoader().getAlbums().get(position);
        setTitle(album.getName());

        GridView grid = new GridView(this);
        // Three columns, matching the cell side worked out in getView.
        grid.setNumColumns(3);
        grid.setAdapter(new PhotoAdapter(this));
        setContentView(grid);
        EventDispatcher.getInstance().addListener(this, NotificationType.AVATAR_SELECTED);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.AVATAR_SELECTED);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        if (event.type == NotificationType.AVATAR_SELECTED) {
            finish();
        }
    }

    /**
     * Static, holding the activity explicitly; it reads the photo list through activity.album on
     * every call.
     */
    static class PhotoAdapter extends BaseAdapter {
        final ShowPhotoActivity activity;

        PhotoAdapter(ShowPhotoActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.album.getPhotos().size();
        }

        @Override
        public PhotoItem getItem(int position) {
            return activity.album.getPhotos().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the photo's own id, not its position in the grid.
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One third of the screen width, for example 360 px on a 1080 px wide screen, so three
            // square cells fill a row.
            int side = activity.getResources().getDisplayMetrics().widthPixels / 3;
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // AbsListView.LayoutParams because the cell is a child of a GridView.
                image.setLayoutParams(new AbsListView.LayoutParams(side, side));
            }
            image.setImageBitmap(ShowAlbumActivity.decodeThumbnail(getItem(position).getPath(), side));
            // A new listener is set each time, so a recycled cell always carries its current
            // position.
            image.setOnClickListener(new CropClickListener(this, position));
            return image;
        }
    }
}
