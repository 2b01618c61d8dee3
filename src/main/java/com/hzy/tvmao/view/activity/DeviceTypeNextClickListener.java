/*
 * Turns the selected spinner position on the learn-IR device screen into a device type code and
 * starts LearnIRActivity with it under the "deviceType" bundle key.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

final class DeviceTypeNextClickListener implements View.OnClickListener {
    final LearnIRChooseDeviceActivity activity;

    DeviceTypeNextClickListener(LearnIRChooseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 stays for any position outside 0–5, including no selection, which the spinner reports
        // as -1.
        int type = 0;
        // The mapping is not straight: 0→1, 1→2, 2→3, 3→4, but 4→7 and 5→6. This table must match
        // the order of the spinner entries.
        switch (activity.deviceTypeSpinner.getSelectedItemPosition()) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
            case 4:
                type = 7;
                break;
            case 5:
                type = 6;
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("deviceType", type);
        AppManager.getInstance().startActivityWithBundle(activity, LearnIRActivity.class, bundle);
    }
}
