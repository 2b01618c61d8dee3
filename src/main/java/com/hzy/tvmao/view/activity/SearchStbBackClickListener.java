/*
 * Back button on the SearchStbActivity screen; a click finishes that activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

final class SearchStbBackClickListener implements View.OnClickListener {
    final SearchStbActivity activity;

    SearchStbBackClickListener(SearchStbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
