package com.hzy.tvmao.view.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.c.a.a.c_2;
import com.hzy.tvmao.utils.AppLogger;

/**
 * Load callbacks for the splash image, toggling the fragment's default image.
 */
class SplashImageLoadListener extends com.c.a.a.a.a_2<ImageView> {

    final SplashFragment fragment;

    SplashImageLoadListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    // Load failed: show the default splash image
    @Override
    public void a(ImageView view, String url, Drawable failedDrawable) {
        fragment.defaultImage.setVisibility(View.VISIBLE);
    }

    // Load finished: hide the default image and show the loaded one
    @Override
    public void a(ImageView view, String url, Bitmap loadedBitmap, c_2 from, com.c.a.a.a.b_2 loadedFrom) {
        // The default image stays in layout as INVISIBLE, not GONE, so the layout does not shift.
        fragment.defaultImage.setVisibility(View.INVISIBLE);
        AppLogger.debug("加载图片后" + System.currentTimeMillis());
        view.setImageBitmap(loadedBitmap);
    }
}
