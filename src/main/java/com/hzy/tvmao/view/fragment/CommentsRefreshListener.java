/*
 * Maps the list's two pull gestures onto paging: pull-down stamps the update time and restarts
 * from offset 0, while pull-up loads the next page at the current offset.
 */
package com.hzy.tvmao.view.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.seldeno.atiy.R;

class CommentsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final CommentsFragment fragment;

    CommentsRefreshListener(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(TmApp.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TmApp
                .getContext().getResources().getString(R.string.text_ptrutil_updatetime) + label);
        // Resetting offset makes CommentsLoadCallback replace the list rather than append to it.
        fragment.offset = 0;
        fragment.loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // offset was already advanced by the last successful load, so this fetches the following
        // page.
        fragment.loadComments();
    }
}
