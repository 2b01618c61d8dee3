/*
 * Touch listener that hides the soft keyboard whenever the view is touched.
 */
package com.hzy.tvmao.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.hzy.tvmao.utils.DeviceUtils;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final TestIrFragment owner;

    TouchHideKeyboardListener(TestIrFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        DeviceUtils.hideSoftInput(owner.getActivity(), view);
        // Returning false leaves the event unconsumed, so the grid and its buttons still receive
        // the touch.
        return false;
    }
}
