/*
 * Loads the album list once in onCreate and keeps it in albums, which the inner adapter reads for
 * its count, items and rows. It registers for AVATAR_SELECTED in onCreate and unregisters in
 * onDestroy, so the screen closes on that event only while it exists. decodeThumbnail is shared
 * with ShowPhotoActivity for its grid.
 */
package com.hzy.tvmao.view.lib.cropimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;

import java.util.List;

/**
 * Lists the albums of the media store, each with its cover, name and photo count. Tapping one
 * opens its photos (ShowPhotoActivity); the screen closes once a photo has been cropped.
 */
public class ShowAlbumActivity extends LifecycleActivity implements EventDispatcher.EventListener {

    /**
     * Package-private and filled only in onCreate, so later changes in the media store are not
     * shown until the screen is made again.
     */
    List<Album> albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albums = new AlbumLoader().getAlbums();
        ListView listView = new ListView(this);
        listView.setAdapter(new AlbumAdapter());
        listView.setOnItemClickListener(new AlbumItemClickListener(this));
        setContentView(listView);
        // It must be removed again in onDestroy, or the dispatcher would keep calling a finished
        // activity.
        EventDispatcher.getInstance().addListener(this, NotificationType.AVATAR_SELECTED);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.AVATAR_SELECTED);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        // The type is checked again, though this listener is registered only for AVATAR_SELECTED.
        if (event.type == NotificationType.AVATAR_SELECTED) {
            finish();
        }
    }

    /**
     * Decodes a picture file scaled down to about the given side, or null when it cannot be read.
     */
    static Bitmap decodeThumbnail(String path, int side) {
        // The first pass only reads the picture's width and height into bounds, without decoding
        // any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This doubles the sample size while halving both sides would still leave them at least
        // side. For example, 4000×3000 with side 128 goes 1, 2, 4, 8, 16 and stops because 4000/32
        // = 125 < 128. The result decodes at about 250×187.
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= side
                && bounds.outHeight / (options.inSampleSize * 2) >= side) {
            options.inSampleSize *= 2;
        }
        // Decodes with the chosen power-of-two sample size; returns null when the file cannot be
        // read as a picture.
        return BitmapFactory.decodeFile(path, options);
    }

    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Album getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 64 dp in pixels (192 at density 3) sets the cover's size and the thumbnail's target
            // side.
            int side = (int) (64 * getResources().getDisplayMetrics().density);
            // A recycled row is reused as it is, so only new rows get built here.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ShowAlbumActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView cover = new ImageView(ShowAlbumActivity.this);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover is added first and the name second; the getChildAt(0) and
                // getChildAt(1) lookups below depend on that order.
                row.addView(cover, new LinearLayout.LayoutParams(side, side));
                TextView name = new TextView(ShowAlbumActivity.this);
                // The name is padded a quarter of the cover side away from the cover.
                name.setPadding(side / 4, 0, 0, 0);
                row.addView(name);
            }
            Album album = albums.get(position);
            ((ImageView) row.getChildAt(0)).setImageBitmap(decodeThumbnail(album.getCoverPath(), side));
            ((TextView) row.getChildAt(1)).setText(album.getName() + " (" + album.getCount() + ")");
            return row;
        }
    }
}
