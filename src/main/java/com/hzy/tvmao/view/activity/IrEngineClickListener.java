/*
 * Opens the IR engine chooser from the remote device editor by starting ChooseIREngineActivity
 * through AppManager.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

final class IrEngineClickListener implements View.OnClickListener {
    final RemoteDeviceEditorActivity activity;

    IrEngineClickListener(RemoteDeviceEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().startActivityOfClass(activity, ChooseIREngineActivity.class);
    }
}
