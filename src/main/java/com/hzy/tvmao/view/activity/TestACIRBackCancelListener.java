package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * "No" on the leave-the-test dialog: the test goes on, so nothing is done here.
 */
class TestACIRBackCancelListener implements View.OnClickListener {

    final TestACIRActivity activity;

    TestACIRBackCancelListener(TestACIRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
