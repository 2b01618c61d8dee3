/*
 * Builds a fixed set of app folder paths under external storage when the class loads, and creates
 * those folders on demand. Every path comes from rootDir, which joins the storage root, a
 * dot-prefixed folder named after the package, and "/mobile/". createDirectories then makes each
 * folder with mkdirs, but only while external storage is mounted.
 */
package com.hzy.tvmao.utils;

import android.os.Environment;

import java.io.File;

public class AppDirs {
    /**
     * Must stay declared above rootDir: static fields initialize in textual order, so moving it
     * below would make rootDir read null here.
     */
    public static final String appFolderName = DeviceUtils.getPackageName();

    /**
     * For a storage root of /storage/emulated/0 and package name p this yields
     * /storage/emulated/0/.p/mobile/, ending in a slash so the subfolder constants can append
     * names directly.
     */
    public static final String rootDir = String.format("%s%s%s%s", getExternalStoragePath(), "/.", appFolderName, "/mobile/");
    // 临时文件
    public static final String tempDir = String.format("%stemp/", rootDir);
    public static final String imagesDir = String.format("%simages/", rootDir);
    public static final String fileDir = String.format("%sfile/", rootDir);
    public static final String thumbnailDir = rootDir + "thumbnail/";
    // Camera照片路径
    public static final String cameraDir = String.format("%sCamera/", rootDir);
    public static final String imagesCacheDir = String.format("%simages/", rootDir);
    // 崩溃日志
    public static final String crashDir = String.format("%scrash/", rootDir);

    /**
     * @return boolean 判断是否存在外卡
     */
    public static boolean isExternalStorageMounted() {
        // Compares the state string exactly against MEDIA_MOUNTED, so a read-only mount counts as
        // not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getExternalStoragePath() {
        return getExternalStorageDir().toString();
    }

    public static void createDirectories() {
        try {
            // When storage is not mounted nothing is created and nothing is reported, so the
            // caller cannot tell whether the folders exist.
            if (isExternalStorageMounted()) {
                AppLogger.info(imagesDir);
                File rootFile = new File(imagesDir);
                File tempFile = new File(tempDir);
                File fileFile = new File(fileDir);
                File cameraFile = new File(cameraDir);
                File imagesCacheFile = new File(imagesCacheDir);
                File crashFile = new File(crashDir);
                File thumbnailFile = new File(thumbnailDir);

                // mkdirs also creates missing parents, so making imagesDir creates rootDir as
                // well; the boolean results of these calls are ignored.
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }

                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }

                if (!fileFile.exists()) {
                    fileFile.mkdirs();
                }

                if (!cameraFile.exists()) {
                    cameraFile.mkdirs();
                }

                if (!imagesCacheFile.exists()) {
                    imagesCacheFile.mkdirs();
                }

                if (!crashFile.exists()) {
                    crashFile.mkdirs();
                }

                if (!thumbnailFile.exists()) {
                    thumbnailFile.mkdirs();
                }

            }
        } catch (Exception e) {
            // Any exception while building the folders is printed and swallowed, so later folders
            // in the list may be left uncreated.
            e.printStackTrace();
        }

    }
}
