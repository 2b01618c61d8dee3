/*
 * Hides the search view's soft keyboard on any touch of the attached view, returning false so the
 * touch still reaches normal handling.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.hzy.tvmao.utils.ui.KeyboardUtils;

final class SearchTouchListener implements View.OnTouchListener {
    final SearchProgramActivity activity;

    SearchTouchListener(SearchProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(activity.searchView);
        return false;
    }
}
