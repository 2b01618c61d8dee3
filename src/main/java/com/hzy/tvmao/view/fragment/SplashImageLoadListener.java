/*
 * Image-loading callbacks for the splash image started by SplashFragment.onFail. A failed load
 * makes the fragment's default image visible; a completed load hides it and sets the bitmap on the
 * view. The view is cast to ImageView, which holds because the fragment passes its splash
 * ImageView.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.hzy.tvmao.utils.AppLogger;

class SplashImageLoadListener extends SimpleImageLoadingListener {

    final SplashFragment fragment;

    SplashImageLoadListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    // Load failed: show the default splash image
    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {
        fragment.defaultImage.setVisibility(View.VISIBLE);
    }

    // Load finished: hide the default image and show the loaded one
    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
        fragment.defaultImage.setVisibility(View.INVISIBLE);
        AppLogger.debug("加载图片后" + System.currentTimeMillis());
        ((ImageView) view).setImageBitmap(loadedBitmap);
    }
}
