/*
 * Shows an upgrade prompt built from the PluginInfo in its intent, and on confirmation downloads
 * the package on a worker thread, then opens the installer. A ViewFlipper holds two pages: child 0
 * is the prompt and child 1 is the progress view. DownloadTask writes totalBytes and
 * downloadedBytes on its own thread and posts messages to UpgradeHandler. The handler reads those
 * fields on the main thread to redraw progress and, after a verified download, calls installApk.
 * The cancelled flag carries the back key's request the other way, so the worker's read loop can
 * stop.
 */
package com.hzy.tvmao.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.control.bean.PluginBean;
import com.hzy.tvmao.utils.AppDirs;
import com.hzy.tvmao.utils.manager.AppManager;
import com.seldeno.atiy.R;

import java.io.File;

public class AppUpgradeActivity extends Activity {

    static final String downloadDir = AppDirs.fileDir;

    ViewFlipper flipper;
    private TextView newVersionText;
    private TextView versionInfoText;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView loadingText;
    private TextView countText;
    private Button cancelButton;
    private Button okButton;

    private Runnable downloadRunnable = new DownloadTask(this);
    /**
     * Built during field initialization on the thread that creates the activity, so messages
     * posted from the download thread are handled on the main thread.
     */
    Handler handler = new UpgradeHandler(this);

    /**
     * Set by the back key on the progress page; DownloadTask checks it after each written chunk.
     */
    boolean cancelled = false;
    String apkPath;
    int totalBytes;
    int downloadedBytes;

    PluginBean.PluginInfo upgradeInfo;
    private Thread downloadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upgrade);
        bindViews();
        bindListeners();
        initData();
    }

    public void bindViews() {
        flipper = (ViewFlipper) findViewById(R.id.upgrade_flipper);
        newVersionText = (TextView) findViewById(R.id.upgrade_new_version);
        cancelButton = (Button) findViewById(R.id.upgrade_id_cancel);
        okButton = (Button) findViewById(R.id.upgrade_id_ok);
        versionInfoText = (TextView) findViewById(R.id.upgrade_version_info);
        progressBar = (ProgressBar) findViewById(R.id.upgrade_progressbar);
        progressText = (TextView) findViewById(R.id.upgrade_progress);
        loadingText = (TextView) findViewById(R.id.upgrade_loading);
        countText = (TextView) findViewById(R.id.upgrade_count);
    }

    public void bindListeners() {
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new OkClickListener(this));
    }

    /**
     * enabled holds the server's forceUpgrade flag. Declining a forced upgrade calls
     * finishAllActivities; declining an optional one closes only this screen.
     */
    final void exitOrFinish() {
        if (upgradeInfo.enabled) {
            AppManager.getInstance().finishAllActivities();
        } else {
            finish();
        }
    }

    public void initData() {
        upgradeInfo = (PluginBean.PluginInfo) getIntent().getSerializableExtra("params_upgrade_data");

        String path = upgradeInfo.path;
        // Keeps the file name from the download path, slash included: a path ending in "/tv.apk"
        // gives downloadDir + "/tv.apk". A path with no slash makes lastIndexOf return -1, and
        // substring then throws.
        apkPath = downloadDir + path.substring(path.lastIndexOf("/"));

        flipper.setDisplayedChild(0);
        newVersionText.setText("\u6700\u65b0\u7248\u672c\uff1a " + upgradeInfo.name);
        versionInfoText.setText(upgradeInfo.url);
    }

    private void resetProgress() {
        totalBytes = 0;
        downloadedBytes = 0;
        updateProgress(downloadedBytes, totalBytes);
    }

    final void updateProgress(int downloaded, int total) {
        // Truncated percentage: 512 of 2048 bytes gives 25. After resetProgress both values are 0,
        // so the float division yields NaN, and the int cast turns NaN into 0.
        int value = (int) ((downloaded / (float) total) * 100);
        progressBar.setProgress(value);
        progressText.setText(value + "%");

        loadingText.setText(downloaded + "");
        countText.setText(total + "");
    }

    final void startDownload() {
        resetProgress();
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    final void installApk() {
        File fileSdcard = new File(apkPath);
        if (fileSdcard.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + fileSdcard.toString()), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Always returns true, so the default back handling never runs. On the prompt page it acts
     * like the cancel button. On the progress page it flags the download to stop and closes the
     * screen.
     */
    protected boolean handleBack() {
        if (flipper.getDisplayedChild() == 0) {
            exitOrFinish();
        } else {
            cancelled = true;
            finish();
        }

        return true;
    }
}
