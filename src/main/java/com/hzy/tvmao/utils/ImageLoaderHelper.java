/*
 * Lazily created singleton around Universal Image Loader: the first getInstance initialises the
 * global ImageLoader with the default configuration built from the application context. Each
 * display call sets loading and failure placeholders on one shared options builder and then builds
 * the options for that request. Images are cached in memory and on disk and decoded as RGB_565. A
 * scroll listener can pause loading while a list flings, and clearCache drops one URI from both
 * caches.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.hzy.tvmao.TmApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.seldeno.atiy.R;

public class ImageLoaderHelper {
   private static ImageLoaderHelper instance;
   private ImageLoader imageLoader;
   /**
    * Shared builder: each display call replaces the placeholders and builds fresh
    * DisplayImageOptions, so the builder keeps whatever placeholders the last call set.
    */
   private DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
   private Context context;
   private Drawable errorDrawable, loadingDrawable;

   /**其实如果初始化，传入ApplicationCotext就可以全局适用*/
   private ImageLoaderHelper(Context context) {
      // Runs once per instance; since getInstance creates only one instance, the global
      // ImageLoader is initialised once through it.
      if (imageLoader == null) {
         this.context = context;
         imageLoader = ImageLoader.getInstance();
         imageLoader.init(ImageLoaderConfiguration.createDefault(context));
         loadingDrawable = context.getResources().getDrawable(R.drawable.app_default_bitmap);
         errorDrawable = context.getResources().getDrawable(R.drawable.app_default_bitmap);
         // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha channel.
         options.bitmapConfig(Bitmap.Config.RGB_565);
      }
   }

   /**获取实例，默认传入TMApp上下文全局使用*/
   public static ImageLoaderHelper getInstance() {
      if (instance == null) {
         // Built with the TmApp instance, so the helper holds the application context rather than
         // an activity.
         instance = new ImageLoaderHelper(TmApp.getInstance());
      }
      return instance;
   }

   public void bindScrollListener(AbsListView absListView) {
      // With false and true, loading continues during a touch scroll and pauses only while the
      // list flings.
      PauseOnScrollListener pl = new PauseOnScrollListener(imageLoader, false, true);
      absListView.setOnScrollListener(pl);
   }

   /**
    * Resource ids are turned into drawables on each call; the parameter order here is error first,
    * loading second, the reverse of the Drawable overload it calls.
    */
   public void display(ImageView image, String url, int errorImgResId, int loadingImgResId) {
      Drawable loadingDrawable = context.getResources().getDrawable(loadingImgResId);
      Drawable errorDrawable = context.getResources().getDrawable(errorImgResId);
      display(image, url, loadingDrawable, errorDrawable);
   }
   
   /**
    * One resource serves as both the loading and the failure image.
    */
   public void display(ImageView image, String url, int imgResId) {
      Drawable loadingDrawable = context.getResources().getDrawable(imgResId);
      Drawable errorDrawable = context.getResources().getDrawable(imgResId);
      display(image, url, loadingDrawable, errorDrawable);
   }

   public void display(ImageView image, String url, Drawable loadingDrawable, Drawable errorDrawable) {
      options.showImageOnLoading(loadingDrawable).showImageOnFail(errorDrawable);
      imageLoader.displayImage(url, image, options.build());
   }
   
   public void displayWithListener(ImageView image, String url, Drawable loadingDrawable, Drawable errorDrawable,
         ImageLoadingListener listener) {
      options.showImageOnLoading(loadingDrawable).showImageOnFail(errorDrawable);
      imageLoader.displayImage(url, image, options.build(), listener);
   }

   public void clearCache(String uri) {
      // Removing from both caches makes the next display of this URI fetch it again.
      MemoryCacheUtils.removeFromCache(uri, imageLoader.getMemoryCache());
      DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
   }
   
}
