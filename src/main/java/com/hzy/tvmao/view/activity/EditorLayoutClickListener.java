/*
 * Selects one row in the remote device editor. The click first resets every item's views through
 * the activity, then shows this row's extra view and gives its layout the selected background, so
 * only one row looks selected.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.seldeno.atiy.R;

final class EditorLayoutClickListener implements View.OnClickListener {
    final RemoteDeviceEditorActivity activity;
    final View view;
    final RelativeLayout layout;

    EditorLayoutClickListener(RemoteDeviceEditorActivity activity, View view, RelativeLayout layout) {
        this.activity = activity;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // resetAll views
        activity.resetItemViews();
        // This comes after the reset, which would otherwise hide the view again.
        view.setVisibility(View.VISIBLE);
        layout.setBackgroundResource(R.drawable.remoter_editor_selected);
    }
}
