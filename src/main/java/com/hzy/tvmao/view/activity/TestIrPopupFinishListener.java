/*
 * Runs when a FloatKeyFrameLayout animation finishes. It dismisses the popup that hosted the
 * animation and selects the captured key view for the stored function name on the owning activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.hzy.tvmao.view.widget.FloatKeyFrameLayout;

class TestIrPopupFinishListener
        implements FloatKeyFrameLayout.OnFinishListener {

    final TestIrNextKeyClickListener owner;
    final PopupWindow window;
    final String functionName;
    final View view;

    TestIrPopupFinishListener(
            TestIrNextKeyClickListener owner, PopupWindow window, String functionName, View view) {
        this.owner = owner;
        this.window = window;
        this.functionName = functionName;
        this.view = view;
    }

    @Override
    public void onFinished() {
        // The overlay is removed first, so the real key view is shown as selected after the popup
        // is gone.
        window.dismiss();
        owner.activity.selectKey(view, functionName);
    }
}
