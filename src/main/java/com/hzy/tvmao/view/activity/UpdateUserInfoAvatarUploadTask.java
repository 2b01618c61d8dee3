/*
 * Background task that uploads a picked avatar. onPreExecute shows the activity's progress dialog,
 * and doInBackground waits until the file reports a non-zero length. onPostExecute then passes the
 * file's absolute path, together with the activity, to userController.uploadAvatar.
 */
package com.hzy.tvmao.view.activity;

import android.os.AsyncTask;

import java.io.File;

@SuppressWarnings("deprecation")
class UpdateUserInfoAvatarUploadTask
        extends AsyncTask<Void, Void, Void> {

    final UpdateUserInfoAvatarCallback listener;
    final File file;

    UpdateUserInfoAvatarUploadTask(
            UpdateUserInfoAvatarCallback listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 等待文件保存完毕
        while (file.length() == 0) {
        }
        return null;
    }

    /**
     * Runs on the UI thread before the background wait begins, so the dialog is visible during the
     * wait.
     */
    @Override
    protected void onPreExecute() {
        listener.activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        // Uploads the file this task was given, not the activity's current tempFile.
        listener.activity.userController.uploadAvatar(
                file.getAbsolutePath(), listener.activity);
    }
}
