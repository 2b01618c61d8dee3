/*
 * Opens the vibration level screen from the remote device editor after moving focus to the
 * remoter_editor_line view.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.atiy.R;
import com.hzy.tvmao.utils.manager.AppManager;

final class VibratorLevelClickListener implements View.OnClickListener {
    final RemoteDeviceEditorActivity activity;

    VibratorLevelClickListener(RemoteDeviceEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Moves focus off whichever item held it before the editor starts the new screen.
        activity.findViewById(R.id.remoter_editor_line).requestFocus();
        AppManager.getInstance().startActivityOfClass(activity, SetVibratorLevelActivity.class);
    }
}
