/*
 * Runs on the thread that startDownload creates. It streams upgradeInfo.path into apkPath in 1 KB
 * chunks and feeds each chunk to an MD5 digest. After every read it stores the running count in
 * the activity and posts message 1, so the handler redraws progress on the main thread. A download
 * that reaches end of stream is kept only if its hex digest matches upgradeInfo.hash, ignoring
 * case and surrounding spaces; message 2 then asks the handler to install. URL, I/O and digest
 * errors are printed and end the run without a message.
 */
package com.hzy.tvmao.update;

import com.hzy.tvmao.utils.FileUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DownloadTask implements Runnable {
    final AppUpgradeActivity activity;

    DownloadTask(AppUpgradeActivity paramAppUpgradeActivity) {
        activity = paramAppUpgradeActivity;
    }

    @Override
    public void run() {
        HttpURLConnection localHttpURLConnection = null;
        InputStream localInputStream = null;
        FileOutputStream localFileOutputStream = null;
        try {
            localHttpURLConnection = (HttpURLConnection) new URL(activity.upgradeInfo.path).openConnection();
            localHttpURLConnection.connect();
            // getContentLength returns -1 when the server sends no length, and that value goes to
            // the progress view unchanged.
            int i = localHttpURLConnection.getContentLength();
            localInputStream = localHttpURLConnection.getInputStream();
            this.activity.totalBytes = i;
            this.activity.downloadedBytes = 0;
            this.activity.handler.sendEmptyMessage(1);
            File localFile1 = new File(AppUpgradeActivity.downloadDir);
            // mkdir creates only the last directory level, so the parent of downloadDir must
            // already exist.
            if (!localFile1.exists()) {
                localFile1.mkdir();
            }
            String str = activity.apkPath;
            File localFile2 = new File(str);
            localFileOutputStream = new FileOutputStream(localFile2);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            boolean completed = false;
            byte[] arrayOfByte = new byte[1024];
            int j = 0;
            while (true) {
                // read returns -1 at end of stream. Only positive counts are added, so the last
                // progress value sent is the full count.
                int k = localInputStream.read(arrayOfByte);
                j += Math.max(k, 0);
                this.activity.downloadedBytes = j;
                this.activity.handler.sendEmptyMessage(1);
                if (k <= 0) {
                    completed = true;
                    break;
                }
                localFileOutputStream.write(arrayOfByte, 0, k);
                digest.update(arrayOfByte, 0, k);
                // Checked after the chunk is written, so a cancel takes effect at most one chunk
                // later. It leaves completed false, which skips the hash check.
                if (this.activity.cancelled) {
                    break;
                }
            }
            localFileOutputStream.close();
            localInputStream.close();
            if (completed) {
                String expected = activity.upgradeInfo.hash;
                // A null expected hash counts as a mismatch: the file is deleted and no install
                // message is sent.
                if (expected != null && toHex(digest.digest()).equalsIgnoreCase(expected.trim())) {
                    this.activity.handler.sendEmptyMessage(2);
                } else {
                    localFile2.delete();
                }
            }
        } catch (MalformedURLException localMalformedURLException) {
            localMalformedURLException.printStackTrace();
            // The finally block still runs before this return.
            return;
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } finally {
            FileUtils.closeQuietly(localFileOutputStream);
            FileUtils.closeQuietly(localInputStream);
            if (localHttpURLConnection != null) {
                localHttpURLConnection.disconnect();
            }
        }
    }

    /**
     * Produces lowercase hex, two digits per byte. The mask makes byte -1 print as ff rather than
     * a sign-extended value, and a 16-byte MD5 becomes 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
