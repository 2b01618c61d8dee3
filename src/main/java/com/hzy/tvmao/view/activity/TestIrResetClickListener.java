/*
 * Reset button handler. It reports the activity's device type through
 * Analytics.reportDeviceOptionEnabled and then hands off to the activity's goNext.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.Analytics;

class TestIrResetClickListener implements View.OnClickListener {

    final TestDeviceIRActivityV2 activity;

    TestIrResetClickListener(TestDeviceIRActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportDeviceOptionEnabled(activity.deviceType);
        activity.goNext();
    }
}
