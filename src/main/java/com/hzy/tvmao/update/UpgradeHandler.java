/*
 * Runs on the activity's thread and turns the download thread's messages into UI work. Message 1
 * redraws progress from the shared counters; message 2 fills the bar, opens the installer and
 * closes the screen.
 */
package com.hzy.tvmao.update;

import android.os.Handler;
import android.os.Message;

class UpgradeHandler extends Handler {
    final AppUpgradeActivity activity;

    UpgradeHandler(AppUpgradeActivity paramAppUpgradeActivity) {
        activity = paramAppUpgradeActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                activity.updateProgress(activity.downloadedBytes, activity.totalBytes);
                return;
            default:
                return;
            case 1:
                activity.updateProgress(activity.downloadedBytes, activity.totalBytes);
                return;
            case 2:
                // Copying the total over the count always shows 100%. With an unknown length of -1
                // the division is -1/-1, which is still 100.
                activity.downloadedBytes = activity.totalBytes;
                activity.updateProgress(activity.downloadedBytes, activity.totalBytes);
                activity.installApk();
                activity.finish();
        }
    }
}
