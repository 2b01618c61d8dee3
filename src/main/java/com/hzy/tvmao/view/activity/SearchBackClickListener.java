/*
 * Back button on the program search screen; a click finishes SearchProgramActivity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener {
    final SearchProgramActivity activity;

    SearchBackClickListener(SearchProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
