/*
 * Pages the newest votes list: a pull-down writes the current time into the refresh header and
 * reloads from offset 0, and a pull-up loads the page after those already shown.
 */
package com.hzy.tvmao.view.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.seldeno.atiy.R;

class NewVotesRefreshListener implements OnRefreshListener2<ListView> {

    final VoteFragment fragment;

    NewVotesRefreshListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(TmApp.getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                TmApp.getContext().getResources().getString(R.string.text_ptrutil_updatetime)
                        + label);
        // With offset 0 the next response replaces the list contents in VoteFragment.onVoteLoaded.
        fragment.newOffset = 0;
        fragment.loadNewVotes();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset here, so the response is appended and the offset advances after it arrives.
        fragment.loadNewVotes();
    }
}
