/*
 * Receives program search results. On success the result list is made visible and the data goes to
 * showSearchResult. On failure nothing is changed, so whatever the list showed stays.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

final class SearchResultCallback implements AsyncLoader.ResultCallback {
    final SearchProgramActivity activity;

    SearchResultCallback(SearchProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean result) {
        if (result.isSuccess()) {
            activity.resultList.setVisibility(View.VISIBLE);
            activity.showSearchResult(result.getData());
        }
    }
}
