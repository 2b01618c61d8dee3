/*
 * Confirm handler for the skip popup. It closes the popup, sets the activity's extraParam to "1",
 * and sends a test command with the flag true through a new RemoteRequester.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.RemoteRequester;

class TestIrDialogConfirmClickListener implements View.OnClickListener {

    final TestDeviceIRActivityV2 activity;

    TestIrDialogConfirmClickListener(TestDeviceIRActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipPopup.dismiss();
        activity.extraParam = "1";
        activity.sendTestCommand(new RemoteRequester(), true);
    }
}
