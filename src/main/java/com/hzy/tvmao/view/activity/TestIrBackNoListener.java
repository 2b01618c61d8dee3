package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * "No" on the leave-the-test dialog: the test goes on, so nothing is done here.
 */
class TestIrBackNoListener implements View.OnClickListener {

    final TestDeviceIRActivityV2 activity;

    TestIrBackNoListener(TestDeviceIRActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
