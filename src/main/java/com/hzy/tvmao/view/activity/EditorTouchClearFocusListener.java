/*
 * Touch listener that takes focus off the editor's search box on any touch. It returns false, so
 * the touched view still handles the event.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchClearFocusListener implements View.OnTouchListener {
    final ChannelListEditorActivityV2 activity;

    EditorTouchClearFocusListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchEdit.clearFocus();
        return false;
    }
}
