/*
 * Handles the result of posting a new comment, reading a TvInfo whose tvId selects the outcome and
 * whose name holds a message to show. When tvId is 1 it clears the input, tells the host activity
 * to add one to its count and reloads comments from the first page.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.seldeno.atiy.R;

class SubmitCommentCallback implements ResultCallback {

    final CommentsFragment fragment;

    SubmitCommentCallback(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        if (responseBean.isSuccess() && responseBean.getData() != null) {
            TvInfo operationResult = (TvInfo) responseBean.getData();
            // tvId 0 shows name, or the votedetail fail text when name is empty; values other than
            // 0 and 1 show name as is.
            if (operationResult.tvId == 0) {
                if (!TextUtils.isEmpty(operationResult.name)) {
                    DialogUtils.showShortToast(operationResult.name);
                }
                else {
                    DialogUtils.showShortToast(TmApp.getContext().getResources()
                            .getString(R.string.text_votedetail_fail));
                }
            }
            else if (operationResult.tvId == 1) {
                DialogUtils.showShortToast(TmApp.getContext().getResources()
                        .getString(R.string.text_votedetail_suc));
                fragment.contentInput.setText("");
            // 从第一页重新加载
                fragment.offset = 0;
                ((DetailsContainerActivity) fragment.getActivity()).updateCommentCount("addone", 0);
                // offset is already 0 here, so the callback replaces the list and scrolls to the
                // top, where the new comment can appear.
                fragment.loadComments();
            }
            else {
                DialogUtils.showShortToast(operationResult.name);
            }
        }
        else {
            // A response that is unsuccessful or has no data shows the generic data-fail text.
            DialogUtils.showShortToast(TmApp.getContext().getResources()
                    .getString(R.string.text_stb_data_fail));
        }
    }
}
