/*
 * Handles one page of replies for the comment detail screen and updates the list, the paging
 * offset and the pull mode. loadType 1 is a refresh, so old replies are dropped before the new
 * page is added; any other value appends. The loading dialog is dismissed first and the
 * pull-to-refresh state is ended last, whether the request worked or not.
 */
package com.hzy.tvmao.view.activity;

import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.seldeno.app.data.ReplyListData;
import com.seldeno.atiy.R;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentListCallback implements AsyncLoader.ResultCallback {
    final CommentsDetialActivity activity;
    final int loadType;

    CommentListCallback(CommentsDetialActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResult(ResponseBean response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccess()) {
            int total = 0;
            if (response.getData() != null) {
                ReplyListData data = (ReplyListData) response.getData();
                total = data.total;
                // An empty page leaves the list and the adapter untouched.
                if (data.list.size() > 0) {
                    if (loadType == 1)
                        activity.replyData.list.clear();
                    activity.replyData.list.addAll(data.list);
                    activity.replyAdapter.setData(activity.replyData, total);
                }
            }
            // The offset grows by 10 after every successful response, even an empty one. Then
            // total is compared with pageSize: e.g. total 8 with pageSize 10 allows only
            // pull-down, while 25 keeps both directions so more can be loaded.
            activity.offset = activity.offset + 10;
            // 全部加载完毕时只允许下拉刷新
            if (total < activity.pageSize)
                activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else
                activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            Toast.makeText(activity, TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail), Toast.LENGTH_LONG).show();
        }
        // Runs on both paths, so the refresh indicator always stops.
        activity.refreshListView.onRefreshComplete();
    }
}
