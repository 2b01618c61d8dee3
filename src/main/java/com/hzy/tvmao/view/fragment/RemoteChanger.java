/*
 * Opens TestDeviceIRActivityV2 in update mode after fetching a list of candidate remotes while a
 * progress dialog is showing. requestRemotes asks RemoteRequester, using the device type, control
 * id, index and default remote id. requestRemoteList asks StbController for the DVB-S list. Each
 * request hands its result to a callback, which hides the dialog, fills remoteSelector, and calls
 * openTestDevice only when rids came back.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.control.StbController;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.remote.RemoteCodeCache;

public class RemoteChanger {
    private Context           context;
    private ProgressDialog    progressDialog;
    protected RemoteCodeCache remoteSelector;
    protected RemoteRequester controlBridge; // 控制层接口

    public RemoteChanger(Context context) {
        this.context = context;

        // The dialog is created once per changer, so showProgress and hideProgress always act on
        // the same instance.
        progressDialog = DialogUtils.createProgressDialog(this.context);
        controlBridge = new RemoteRequester();
    }

    // 发送数据的命令
    public void requestRemotes(int deviceType, int controlId, int index, int defaultRemoteId) {
        showProgress();
        controlBridge.getRemotes(deviceType, controlId, index, defaultRemoteId, new ChangeRemoteCallback(this));
    }

    // 请求补全遥控列表
    protected void requestRemoteList() {
        showProgress();
        new StbController().getDvbsRemotes(new RemoteListCallback2(this));
    }

    final void openTestDevice() {
        Bundle bundle = new Bundle();
        // Update mode tells the test screen that it is replacing the remote of an existing device.
        bundle.putInt("device_update_or_add", TestDeviceIRActivityV2.MODE_UPDATE);
        AppManager.getInstance().startActivityWithBundle(context, TestDeviceIRActivityV2.class, bundle);

    }

    protected void showProgress() {
        progressDialog.show();
    }

    protected void hideProgress() {
        // Checking isShowing first means hideProgress can be called even when the dialog is no
        // longer shown.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
