/*
 * Ends a press on a HorizontalListView. It clears the pressed state on the list and on one item
 * view and resets the list's motion position. It runs the given click callback only while the
 * list's dataChanged flag is false, and then clears the list's touchModeReset reference so that no
 * stale runnable stays recorded.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.widget.ListView;

class ItemPressResetRunnable implements Runnable {
    final HorizontalListView listView;
    final View itemView;
    final HorizontalListView.PerformClick callback;

    ItemPressResetRunnable(HorizontalListView parent, View iv, HorizontalListView.PerformClick cb) {
        listView = parent;
        itemView = iv;
        callback = cb;
    }

    @Override
    public void run() {
        listView.motionPosition = ListView.INVALID_POSITION;
        listView.setPressed(false);
        itemView.setPressed(false);
        if (!listView.dataChanged) {
            callback.run();
        }
        listView.touchModeReset = null;
    }
}
