/*
 * Drives program search as the user types. Empty or whitespace-only text hides the result list and
 * sends no query. Any other text calls search with the untrimmed text.
 */
package com.hzy.tvmao.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.view.widget.ProgramSearchView;

final class SearchTextListener implements ProgramSearchView.SearchListener {
    final SearchProgramActivity activity;

    SearchTextListener(SearchProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        // text must not be null, since trim is called on it.
        if (TextUtils.isEmpty(text.trim())) {
            activity.resultList.setVisibility(View.INVISIBLE);
            return;
        }
        activity.search(text);
    }

    @Override
    public void onSearchStarted(String text) {

    }
}
