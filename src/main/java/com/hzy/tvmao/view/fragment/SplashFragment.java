/*
 * Shows the splash screen. onBegin finds the default and splash image views, onFail asks
 * SplashController for a splash image URL, and onDestroy releases the images. A null or empty URL
 * makes the default image visible. Otherwise the cached copy for that URL is cleared and the image
 * loads with a SplashImageLoadListener, which reads the package-private defaultImage to toggle it
 * by outcome.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.control.SplashController;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.seldeno.atiy.R;

/**
 * 启动页
 */

public class SplashFragment extends BaseRemoterFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    ImageView defaultImage;
    private ImageView splashImage;

    @Override
    public void onBegin() {

        defaultImage = (ImageView) findView(R.id.start_splash_default);
        splashImage = (ImageView) findView(R.id.start_splash_show);
    }

    @Override
    public void onFail() {
        String splashUrl = new SplashController()
                .getSplashImageUrl();
        if (TextUtils.isEmpty(splashUrl)) {
            defaultImage.setVisibility(View.VISIBLE);
        } else {
            AppLogger.debug("加载图片前" + System.currentTimeMillis());
            //加载前先清除缓存
            ImageLoaderHelper.getInstance()
                    .clearCache(splashUrl);
            AppLogger.debug("加载图片：" + splashUrl);
            ImageLoaderHelper.getInstance().displayWithListener(
                    splashImage,
                    splashUrl, null, null, new SplashImageLoadListener(this));
        }
    }

    @Override
    public void onDestroy() {
        if (defaultImage != null) {
            defaultImage.setImageDrawable(null);
        }
        // The splash bitmap is recycled, while the default image only has its drawable cleared.
        recycleImage(splashImage);
        super.onDestroy();
    }

    private void recycleImage(ImageView imageView) {
        if (imageView != null) {
            try {
                // A drawable that is not a BitmapDrawable throws ClassCastException here, which
                // the RuntimeException catch absorbs. The isRecycled check stops one bitmap from
                // being recycled twice.
                BitmapDrawable localBitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                if (localBitmapDrawable != null) {
                    Bitmap localBitmap = localBitmapDrawable.getBitmap();
                    if ((localBitmap != null) && (!localBitmap.isRecycled())) {
                        localBitmap.recycle();
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

}
