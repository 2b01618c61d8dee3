/*
 * Drives reply loading for one comment from the pull-to-refresh list. Pulling down puts the
 * current time on the header, resets the offset to 0 and reloads with loadType 1, which
 * CommentListCallback treats as replace. Pulling up loads with loadType 0, appending the next page
 * from the current offset.
 */
package com.hzy.tvmao.view.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.seldeno.app.data.CommentListData;
import com.seldeno.atiy.R;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CommentsDetialActivity activity;
    final CommentListData.CommentItemData data;

    CommentRefreshListener(CommentsDetialActivity activity, CommentListData.CommentItemData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Time of day only, formatted for the device locale, appended to the stock update-time
        // label.
        String label = DateUtils.formatDateTime(TmApp.getInstance(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_updatetime) + label);
        activity.offset = 0;
        activity.loadReplies((short) 45, String.valueOf(data.cid), 1);
        AppLogger.debug("执行了下拉数据");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadReplies((short) 45, String.valueOf(data.cid), 0);
        AppLogger.debug("执行了上拉数据");
    }
}
