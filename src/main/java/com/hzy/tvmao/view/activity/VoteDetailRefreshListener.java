/*
 * Two-way pull-to-refresh callbacks for vote comments: pulling down reloads from the start, and
 * pulling up loads more from the current offset.
 */
package com.hzy.tvmao.view.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.seldeno.atiy.R;

class VoteDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final VoteDetailActivity owner;

    VoteDetailRefreshListener(VoteDetailActivity o) {
        this.owner =  o;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> argRefreshView) {

        // Only the time of day is formatted (FORMAT_SHOW_TIME), and it is appended to a resource
        // prefix for the header label.
        String label = DateUtils.formatDateTime(
                TmApp.getInstance(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME);

        // Update the LastUpdatedLabel
        argRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                TmApp.getInstance().getResources().getString(R.string.text_ptrutil_updatetime)
                        + label);

        // Resetting offset to 0 before loading makes loadComments start again from the first
        // comment.
        owner.offset = 0;
        owner.loadComments();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> argRefreshView) {
        // offset is left as it is, so loading continues from where the previous load stopped.
        owner.loadComments();
    }


}
