/*
 * Copies an asset file, or a whole asset directory tree, to a path on the file system, recursing
 * into each child entry.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {

    // 将 assets 文件拷贝到指定路径
    public static boolean copyAssets(String assetPath, String targetPath) {

        boolean result = false;

        Context context = TmApp.getContext();
        // 拷贝前创建父目录
        File file = new File(targetPath.substring(0, targetPath.lastIndexOf(File.separator)));
        if (!file.exists())
            file.mkdirs();


        try {
            String[] list = context.getAssets().list(assetPath);

            //根据返回的数组长度判断其是否为文件，若果是文件返回的数组长度为0
            if (list.length <= 0) {

                InputStream is = context.getAssets().open(assetPath);
                File targetFile = new File(targetPath);
                //文件流
                FileOutputStream fos = new FileOutputStream(targetFile);

                //字节数组
                byte[] buffer = new byte[1024];

                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }

                fos.flush();
                is.close();
                fos.close();
            } else {
                //目标路径
                File targetFile = new File(targetPath);
                //创建
                targetFile.mkdirs();
                // 逐个递归拷贝目录下的子项
                String parentPath = TextUtils.isEmpty(assetPath) ? "" : assetPath + "/";
                // An empty assetPath means the assets root, so its children are named "a.txt"
                // rather than "/a.txt"; under "fonts" they become "fonts/a.txt".
                for (String fileName : list) {
                    // A failed child copy makes the whole copy fail.
                    if (!copyAssets(parentPath + fileName, targetPath + "/" + fileName)) {
                        return false;
                    }
                }

            }
            // Reached only when every step succeeded. Any exception, such as opening an asset that
            // does not exist, is printed and leaves the result false.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
