/*
 * File helpers built around stream copying: writeStream creates missing parent directories, copies
 * a stream into a file in 1 KB chunks and closes both streams, and copyFile and copyFiles go
 * through it. deleteFile removes a file or a whole directory tree depth first, and deleteFiles
 * applies it to a list of paths. Errors while writing surface as RuntimeException, while close
 * failures in closeQuietly are only printed.
 */
package com.hzy.tvmao.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
   
   /**将流写入文件*/
   public static boolean writeStream(String savePath, InputStream dataStream) {
      // Overwrites an existing file instead of appending to it.
      return writeStream(savePath, dataStream, false);
   }
   
   public static boolean writeStream(String savePath, InputStream dataStream, boolean append) {
      File file = savePath == null ? null : new File(savePath);
      return writeStream(file, dataStream, append);
   }

   /**
    * file must not be null. Every error is rethrown as RuntimeException, so this either returns
    * true or throws. dataStream is always closed.
    */
   public static boolean writeStream(File file, InputStream dataStream, boolean append) {
      OutputStream out = null;
      try {
         // Parent directories are created first so FileOutputStream finds the folder; the boolean
         // result is ignored, so a failed mkdirs shows up only as the FileNotFoundException below.
         createParentDirs(file.getAbsolutePath());
         out = new FileOutputStream(file, append);
         byte buffer[] = new byte[1024];
         int length = -1;
         // Only the count actually read is written, so a last partial chunk of, say, 300 bytes
         // writes 300 bytes, not 1024.
         while ((length = (dataStream.read(buffer))) != -1) {
            out.write(buffer, 0, length);
         }
         out.flush();
      } catch (FileNotFoundException e) {
         throw new RuntimeException("FileNotFoundException occurred. ", e);
      } catch (IOException e) {
         throw new RuntimeException("IOException occurred. ", e);
      }
      finally {
         try {
            if (out != null) {
               out.close();
            }
         } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
         } finally {
            // The nested finally closes the input stream even when closing the output throws.
            closeQuietly(dataStream);
         }
      }
      return true;
   }

   /**
    * Returns everything before the last separator: with '/' as separator, "a/b/c.txt" gives "a/b",
    * "c.txt" gives "", and null or empty input comes back unchanged.
    */
   public static String getParentPath(String filename) {
      String parentPath = filename;
      if (StringUtils.isNullOrEmpty(filename) == false) {
         int index = filename.lastIndexOf(File.separator);
         if (index == -1) {
            parentPath = "";
         } else {
            parentPath = filename.substring(0, index);
         }
      }
      return parentPath;
   }

   /**
    * Returns false without creating anything when the path has no parent part; otherwise true if
    * the directory already exists or mkdirs succeeds.
    */
   public static boolean createParentDirs(String filePath) {
      String parentPath = getParentPath(filePath);
      if (StringUtils.isNullOrEmpty(parentPath)) {
         return false;
      }
      File file = new File(parentPath);
      if (!file.exists() || !file.isDirectory()) {
         return file.mkdirs();
      }

      return true;
   }

   /**
    * Blank or missing paths count as success; a directory is emptied recursively, children first,
    * and the result reflects only whether the final delete of the top entry succeeded.
    */
   public static boolean deleteFile(String filePath) {
      if (StringUtils.isBlank(filePath)) {
         return true;
      }

      File file = new File(filePath);
      if (file.exists()) {
         if (file.isFile()) {
            return file.delete();
         } else if (file.isDirectory()) {
            // listFiles returns null on an I/O error; deleting the directory itself is still
            // attempted.
            File[] files = file.listFiles();
            if (files != null) {
               //先删除文件和空目录
               for (File f : files) {
                  if (f.isFile()) {
                     // Child results are ignored; a child that cannot be removed leaves the
                     // directory non-empty, so the final delete returns false.
                     f.delete();
                  } else if (f.isDirectory()) {
                     deleteFile(f.getAbsolutePath());
                  }
               }
            }
            return file.delete();
         }
         // Reached only for an existing entry that is neither a file nor a directory.
         return false;
      }

      return true;
   }

   public static void closeQuietly(Closeable stream) {
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * 根据文件名删除多个文件，本方法不会抛出异常
    */
   public static boolean deleteFiles(String[] files) {
      // A null or empty list returns false; otherwise the result is true even when single deletes
      // fail, because deleteFile reports failure only by its return value, which is ignored here.
      if (files == null || files.length == 0) {
         return false;
      }
      try {
         for (String filename : files) {
            FileUtils.deleteFile(filename);
         }
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }
   
   /**
    * 拷贝多个文件
    */
   public static boolean copyFiles(String[] src, String[] dest){
      // Files are paired by index, so dest needs at least src.length entries; a missing source is
      // printed and skipped while the other copies go on, and write errors from writeStream escape
      // as RuntimeException.
      if (dest == null || dest.length == 0) {
         return false;
      }
      for(int i=0; i<src.length; i++){
         String s = src[i];
         String d = dest[i];
         try {
            FileUtils.copyFile(s, d);
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         }
      }
      return true;
   }
   
   /**
    * 拷贝单个文件
    * @throws FileNotFoundException 
    */
   public static boolean copyFile(String src, String dest) throws FileNotFoundException{
      // The input stream is opened before writeStream runs and is closed by it; a missing source
      // throws here before any destination directory is created.
      return writeStream(dest, new FileInputStream(src));
   }
}
