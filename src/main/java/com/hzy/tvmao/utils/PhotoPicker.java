/*
 * Gets a photo from the gallery or camera, can crop it to a square through the system crop
 * activity, then scales it, rotates it by its EXIF orientation and re-encodes it as PNG off the
 * main thread before handing the file to PhotoCallback. takePhoto or pickPhoto start the flow and
 * record the request in pendingRequest; the hosting activity must forward its onActivityResult
 * here, where results are routed by request code. tempFile, cropSourceFile and pendingRequest
 * carry state from launch to result, so one picker runs one request at a time. Temporary files
 * live in the external cache directory, or the internal one when that is missing.
 */
package com.hzy.tvmao.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.hzy.tvmao.TmApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPicker {
   /** 选择照片 */
   private int              pickRequest     = -1;
   /** 拍照photo保存 */
   private int              cameraRequest   = -1;
   /** 裁剪请求码，-1 时不裁剪 */
   private int              cropRequest     = -1;
   /**裁剪加压后 输出宽度   */
   int outputWidth = 180;
   /**裁剪加压后 输出高度*/
   int outputHeight = 180;
   /**裁剪时原始图片文件*/
   File cropSourceFile;
   /**临时裁剪文件*/
   File tempFile;
   /**记录本次操作的请求码（拍照或选择照片）*/
   int pendingRequest;

   /**压缩文件拍照完成后回调，可不使用*/
   PhotoCallback callback;
   /**
    * Only RESULT_OK is handled. With cropping on, one user action arrives here twice: first the
    * pick or camera result that starts the crop, then the crop result that starts compression.
    */
   public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      if (Activity.RESULT_OK == resultCode) {
         if (pickRequest == requestCode) {
            // The gallery file is passed with deleteSource false and request pickRequest, so
            // compressPhoto keeps the original.
            String path = getPathFromIntent(data);
            if(-1 == cropRequest){
               compressAsync(new File(path), pickRequest, false);
            }else{
               cropSourceFile = new File(path);
               // The crop output takes its extension from the picked path, e.g. ".../IMG_1.jpg"
               // gives crop_choose_photo.jpg in the cache directory.
               tempFile = createTempFile("crop_choose_photo", path);
               AppLogger.info("choosePic:"+tempFile.getAbsolutePath()+","+tempFile.length());
               startCrop(activity, Uri.fromFile(cropSourceFile), Uri.fromFile(tempFile), cropRequest);
            }
         } else if (requestCode == cameraRequest) {
            if (cropRequest == -1) {
               // tempFile is the file created by takePhoto and filled by the camera app;
               // compressPhoto deletes it afterwards because the request is not pickRequest.
               compressAsync(tempFile, cameraRequest, false);
            } else {
               // The camera file becomes the crop source and a new tempFile receives the crop
               // output; createTempFile only uses the name's extension, so take_photo.png gives
               // crop_take_photo.png.
               cropSourceFile = tempFile;
               AppLogger.debug(cropSourceFile.getName()+"");
               tempFile = createTempFile("crop_take_photo", cropSourceFile.getName());
               startCrop(activity, Uri.fromFile(cropSourceFile), Uri.fromFile(tempFile), cropRequest);
            }
         } else if (cropRequest == requestCode) {//裁剪完成
            if(cropSourceFile != null){
               // Camera photos are temporary and are removed once cropped; gallery originals,
               // where pendingRequest equals pickRequest, are left alone.
               if(pendingRequest != pickRequest){
                  //如果裁剪时直接拍出来的照片，需要删除临时文件
                  if (cropSourceFile.exists()) {
                     cropSourceFile.delete();
                     AppLogger.debug("crop:删除tmp");
                  }
                     
               }
            }
            AppLogger.info("cropedPic:"+tempFile.getAbsolutePath()+","+tempFile.length());
            // deleteSource true makes compressPhoto delete the crop output once it has been
            // re-encoded into a new file.
            compressAsync(tempFile, pendingRequest, true);
         }
      }
   }
   /**拍照获取照片*/
   public void takePhoto(Activity activity) {
      tempFile = null;
      // pendingRequest records where the photo came from before launching, so the later crop
      // result can tell a camera file from a gallery original.
      pendingRequest = cameraRequest;
      // The camera writes its image into this empty file; getExtension(".png") yields ".png", so
      // the file is take_photo.png in the cache directory.
      tempFile = createTempFile("take_photo", ".png");
      startCamera(activity, Uri.fromFile(tempFile), cameraRequest);
   }
   
   /**从相册获取照片*/
   public void pickPhoto(Activity activity) {
      // tempFile is cleared because the gallery path is only known when the result arrives.
      tempFile = null;
      pendingRequest = pickRequest;
      startPick(activity, pickRequest);
   }
   
   public PhotoPicker setCallback(PhotoCallback callback) {
      this.callback = callback;
      return this;
   }

   public interface PhotoCallback {
      void onPhotoReady(File photoFile);
   }
   
   /**需要对裁剪模式获取照片*/
   public PhotoPicker(int pickCode, int takeCode, int cropCode) {
      pickRequest = pickCode;
      cameraRequest = takeCode;
      cropRequest = cropCode;
      // Java assertions run only when enabled, so this check does not normally execute; a cropCode
      // of -1 here behaves like the two-argument constructor.
      assert -1 != pickRequest && -1 != cameraRequest && -1 != cropRequest;
   }

   /**不需要裁剪的模式获取照片*/
   public PhotoPicker(int pickCode, int takeCode) {
      // A crop code of -1 turns the crop step off in onActivityResult.
      this(pickCode, takeCode, -1);
   }

   /*
    * ************************** START OF PRIVATE *************************************************************
    */
   private static void startCamera(Activity activity, Uri takePhotoUri, int takeCode) {
      Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // EXTRA_OUTPUT makes the camera app write the full-size image to the given file instead of
      // returning a thumbnail, which is why onActivityResult reads tempFile and ignores the
      // returned intent.
      takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
      activity.startActivityForResult(takePhotoIntent, takeCode);
   }
   
   private static void startCrop(Activity activity, Uri photoUri, Uri cropUri, int cropCode) {
      // Asks for a 1:1 crop scaled to 180x180 JPEG, written to cropUri rather than returned in the
      // intent; the 180 here is fixed and does not follow outputWidth or outputHeight.
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(photoUri, "image/*");
      intent.putExtra("crop", "true"); // 设置裁剪
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("outputX", 180);
      intent.putExtra("outputY", 180);
      intent.putExtra("return-data", false);
      intent.putExtra("scale", true);
      intent.putExtra("scaleUpIfNeeded", true);// 去黑边
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      intent.putExtra("noFaceDetection", true);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
      activity.startActivityForResult(intent, cropCode);

   }
   private void compressAsync(File file, int request, boolean isCrop) {
      // CompressTask calls compressPhoto on a background thread and reports to callback on the
      // main thread.
      new CompressTask(this, file, request, isCrop).execute();
   }
   
   /**
    * Runs on the CompressTask thread. When decodeRotated returns null, the input file itself is
    * returned and nothing is deleted; otherwise the bitmap is written to a new compress_photo file
    * and the input is deleted when deleteSrc is set or the request is not a gallery pick.
    */
   File compressPhoto(File thumrFile, int req, boolean deleteSrc) {
      File photo = thumrFile;
      //将tempfile文件内容压缩放进photofile中,如果若源文件为sdcard临时文件，则删除（相册文件不删除）
      Bitmap thumBitmap = decodeRotated(thumrFile.getAbsolutePath(), outputWidth, outputHeight);
      if (null != thumBitmap) {
         // Only the source's extension is reused for the name; the content written below is PNG
         // whatever that extension is.
         photo = createTempFile("compress_photo", thumrFile.getAbsolutePath());
         FileOutputStream out = null;
         try {
            out = new FileOutputStream(photo);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            thumBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
         } catch (FileNotFoundException e1) {
            e1.printStackTrace();
         } finally {
            FileUtils.closeQuietly(out);
         }
         thumBitmap.recycle();
         // Gallery originals survive unless deleteSrc is set; camera files and crop outputs are
         // removed.
         if(deleteSrc || req != pickRequest){
            thumrFile.delete();
            AppLogger.debug("compress:删除in");
         }
      }
      return photo;
   }

   /**
    * Builds cacheDir/uniqueId+ext and recreates it empty, so a second request with the same id
    * replaces the earlier file; deleteOnExit also marks it for removal when the VM exits normally.
    */
   private File createTempFile(String uniqueId, String fileUri) {
      String ext, tmpPath;
      ext = getExtension(fileUri);
      tmpPath = getCacheDirPath();
      File tempFile = new File(tmpPath, uniqueId + ext);
      // Deleting first makes the file start empty; if createNewFile then throws, the File is still
      // returned.
      if (tempFile.exists()) {
         tempFile.delete();
      }
      if (!tempFile.exists()) {
         try {
            tempFile.createNewFile();
            AppLogger.debug("file create temp:" + tempFile.getAbsolutePath());
         } catch (IOException e) {
            e.printStackTrace();
         }
         tempFile.deleteOnExit();
      }
      return tempFile;
   }

   private static File getCacheDirectory() {
      // The external cache can be null when shared storage is unavailable; the internal cache is
      // used then.
      File cacheDir = TmApp.getInstance().getExternalCacheDir();
      return null == cacheDir ?TmApp.getInstance().getCacheDir() : cacheDir;
   }

   private static String getCacheDirPath() {
      return getCacheDirectory().getAbsolutePath();
   }

   /**
    * Returns the text from the last dot on, dot included: "a/b.jpg" gives ".jpg", and a name
    * ending in a dot or with no dot gives null.
    */
   private static String getExtension(String source) {
      String ext = null;
      if (!source.endsWith(".")) {
         int index = source.lastIndexOf(".");
         if (-1 != index) {
            ext = source.substring(index);
         }
      }
      return ext;
   }

   private static void startPick(Activity activity, int pickCode) {
      // ACTION_PICK on the external images collection returns a content Uri, which
      // getPathFromIntent resolves to a path.
      Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      activity.startActivityForResult(getImage, pickCode);
   }
   
   /**需要旋转的缩放压缩*/
   private static Bitmap decodeRotated(String filename, int targetW, int targetH) {
      Bitmap oriBmp = null;
      // The EXIF angle is read first; a rotated photo small enough that decodeScaled returns null
      // is decoded at full size so it can still be rotated, while an unrotated small one yields
      // null, which compressPhoto treats as nothing to do.
      int angle = readRotationDegrees(filename);
      Log.i("Test", "1旋转度数：" + angle);
      oriBmp = decodeScaled(filename, targetW, targetH);
      if (0 != angle) {
         if (null == oriBmp) {
            oriBmp = BitmapFactory.decodeFile(filename);
         }
         // angle is 90, 180 or 270 here, so createBitmap makes a new bitmap and the source can be
         // recycled to free its pixels.
         Bitmap newBmp = rotateBitmap(angle, oriBmp);
         oriBmp.recycle();
         oriBmp = newBmp;
      }
      return oriBmp;
   }

   private static Bitmap rotateBitmap(int angle, Bitmap b) {
      Matrix matrix = new Matrix();
      matrix.postRotate(angle);
      AppLogger.debug("angle2=" + angle);
      // filter true smooths the rotated pixels; for 90 and 270 degrees the output width and height
      // swap.
      Bitmap newBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
      return newBmp;
   }

   /**
    * Maps EXIF orientation to 90, 180 or 270 degrees; flipped, undefined or missing orientations
    * give 0, and an unreadable file logs the IOException and returns 0.
    */
   private static int readRotationDegrees(String filename) {
      int degree = 0;
      ExifInterface exifInterface;
      try {
         exifInterface = new ExifInterface(filename);
         switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
         case ExifInterface.ORIENTATION_ROTATE_90:
            degree = 90;
            break;
         case ExifInterface.ORIENTATION_ROTATE_180:
            degree = 180;
            break;
         case ExifInterface.ORIENTATION_ROTATE_270:
            degree = 270;
            break;
         case ExifInterface.ORIENTATION_UNDEFINED:
            degree = 0;
            Log.i("Test", "图片旋转：ORIENTATION_UNDEFINED");
            break;
         default:
            degree = 0;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      return degree;
   }

   /**
    * The first pass reads only the bounds; an image within targetW by targetH returns null. A
    * larger one is sampled by the bigger integer ratio: 4000x3000 to 180x180 gives max(16, 22) =
    * 22, which BitmapFactory rounds down to 16, about 250 by 188 pixels. A 200x100 image gives
    * ratio 1 and decodes at full size.
    */
   private static Bitmap decodeScaled(String filename, int targetW, int targetH) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(filename, options);
      Bitmap retBitmap = null;
      if (options.outWidth > targetW || options.outHeight > targetH) {
         // Determine how much to scale down the image
         options.inJustDecodeBounds = false;
         options.inSampleSize = Math.max(options.outHeight / targetH, options.outWidth / targetW);

         int sX = options.outWidth;
         int sY = options.outHeight;
         // sX and sY keep the original size for the log, because this decode replaces outWidth and
         // outHeight with the decoded size.
         retBitmap = BitmapFactory.decodeFile(filename, options);
         Log.d("Test", targetW + "," + targetH + " " + sX + "," + sY + " -> " + options.outWidth + "," + options.outHeight);
      } else {
         Log.d("Test", "未缩放");
      }

      return retBitmap;
   }

   /**从intent获取取出文件path*/
   private static String getPathFromIntent(Intent data) {
      // data must carry a Uri. A file: Uri gives its path directly; any other Uri is queried for
      // the MediaStore DATA column and the first row is read.
      String path = null;
      Uri photoUri = data.getData();
      if ("file".equals(photoUri.getScheme())) {
         path = photoUri.getPath();
      } else {
         String[] filePathColumn = { MediaStore.Images.Media.DATA };
         Cursor cursor = TmApp.getInstance().getContentResolver().query(photoUri, filePathColumn, null, null, null);
         cursor.moveToFirst();
         path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
         cursor.close();
      }
      return path;
   }
}
