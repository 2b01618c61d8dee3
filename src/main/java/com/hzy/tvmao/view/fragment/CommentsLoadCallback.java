/*
 * Handles each page of comments: it dismisses the progress dialog, fills or extends the adapter,
 * decides whether pull-up paging stays available, advances the fragment's offset and reports the
 * total to the host activity. On a failed or empty response it ends the refresh animation and
 * shows a toast.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.seldeno.app.data.CommentListData;
import com.seldeno.atiy.R;

class CommentsLoadCallback implements ResultCallback {

    final CommentsFragment fragment;

    CommentsLoadCallback(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        fragment.progressDialog.dismiss();
        if (responseBean.isSuccess() && responseBean.getData() != null) {
            fragment.commentList = (CommentListData) responseBean.getData();
            fragment.progressDialog.dismiss();
            // An offset of 0 marks a fresh load, so the list is replaced and scrolled to the top;
            // any other offset appends the page.
            if (fragment.offset == 0) {
                fragment.commentAdapter.setData(fragment.commentList);
                ((ListView) fragment.listView.getRefreshableView()).setSelection(0);
            }
            else {
                fragment.commentAdapter.appendData(fragment.commentList);
            }
            // The comparison uses commentTotal, not the size of this page. Once this page reaches
            // commentTotal, pull-up is disabled.
            if (fragment.offset + fragment.pageSize >= fragment.commentList.commentTotal) {
                // With offset 10, pageSize 10 and commentTotal 20, 20 >= 20 leaves only pull-down;
                // with commentTotal 25 the mode stays BOTH.
                fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            else {
                fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // After a fresh load offset becomes 10 with pageSize 10, so the next pull-up requests
            // from index 10.
            fragment.offset = fragment.pageSize + fragment.offset;
            // Both the success and failure branches end the pull indicator.
            fragment.listView.onRefreshComplete();
            ((DetailsContainerActivity) fragment.getActivity()).updateCommentCount("numberdata",
                    fragment.commentList.commentTotal);
        }
        else {
            fragment.listView.onRefreshComplete();
            DialogUtils.showShortToast(TmApp.getContext().getResources()
                    .getString(R.string.text_stb_data_fail));
        }
    }
}
