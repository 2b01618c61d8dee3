/*
 * Next button on the learn-ready hint screen. It starts LearnDeviceActivity with the chosen device
 * type's code, or with -1 when the type is UNSUPPORT.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.control.objects.DeviceType;

final class ReadyHintNextClickListener implements View.OnClickListener {
    final LearnReadyHintActivity activity;

    ReadyHintNextClickListener(LearnReadyHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // UNSUPPORT is tested first and sent as -1 instead of its own code.
        if (activity.deviceType == DeviceType.UNSUPPORT) {
            LearnDeviceActivity.start(v.getContext(), -1);
            return;
        }

        LearnDeviceActivity.start(v.getContext(), activity.deviceType.code);
    }
}
