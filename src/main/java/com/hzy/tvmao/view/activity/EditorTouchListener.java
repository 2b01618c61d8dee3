/*
 * Clears item selection in the remote editor on any touch of the attached view. Returning false
 * lets the touch carry on to normal click and scroll handling.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

final class EditorTouchListener implements View.OnTouchListener {
    final RemoteDeviceEditorActivity activity;

    EditorTouchListener(RemoteDeviceEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.resetItemViews();
        return false;
    }
}
