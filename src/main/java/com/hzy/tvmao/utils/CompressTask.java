/*
 * Runs PhotoPicker.compressPhoto on a background thread and hands the resulting file to the
 * picker's callback on the main thread, doing nothing when no callback is set.
 */
package com.hzy.tvmao.utils;

import android.os.AsyncTask;

import java.io.File;

class CompressTask extends AsyncTask<Void, Void, File> {
   final PhotoPicker owner;
   final File sourceFile;
   final int requestCode;
   final boolean deleteSource;

   CompressTask(PhotoPicker o, File s, int r, boolean d) {
      this.owner = o;
      this.sourceFile = s;
      this.requestCode = r;
      this.deleteSource = d;
   }

   @Override
   protected File doInBackground(Void... params) {
      return compressInBackground(params);
   }

   @Override
   protected void onPostExecute(File result) {
      notifyCallback(result);
   }

   protected File compressInBackground(Void... params) {
      return owner.compressPhoto(sourceFile, requestCode, deleteSource);
   }

   protected void notifyCallback(File result) {
      // The callback is read when the task finishes, not when it starts, so a callback set or
      // cleared in between decides who is told.
      if (null != owner.callback) {
         owner.callback.onPhotoReady(result);
      }
   }
}
