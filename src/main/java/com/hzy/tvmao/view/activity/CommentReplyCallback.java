/*
 * Handles the server result of posting a reply, reading the data as a TvInfo whose tvId is a
 * status and whose name is a message. On status 1 it clears the input and reloads the replies of
 * the current comment with loadType 1, so the list is rebuilt from a fresh page.
 */
package com.hzy.tvmao.view.activity;

import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentReplyCallback implements AsyncLoader.ResultCallback {

    final CommentsDetialActivity activity;

    CommentReplyCallback(CommentsDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        if (response.isSuccess()) {
            if (response.getData() != null) {
                TvInfo tvInfo = (TvInfo) response.getData();
                // Status 0 is a failure: the server text is shown when non-empty, otherwise the
                // stock reply-failure string.
                if (tvInfo.tvId == 0) {
                    if (!"".equals(tvInfo.name)) {
                        DialogUtils.showShortToast(tvInfo.name);
                    } else {
                        DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentdetail_hffail));
                    }
                } else if (tvInfo.tvId == 1) {
                    // The reload uses loadType 1, which replaces the list instead of appending to
                    // it.
                    DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentdetail_hfsuc));
                    //清空数据
                    activity.replyInput.setText("");
                    //刷新回复列表
                    activity.loadReplies((short) 45, String.valueOf(activity.comment.cid), 1);
                } else {
                    // Any other status shows the server text unchanged.
                    DialogUtils.showShortToast(tvInfo.name);
                }
            }
        } else {
            // A failed request shows a long toast; a successful one with null data shows nothing.
            Toast.makeText(activity, TmApp.getInstance().getResources().getString(R.string.text_commentdetail_reviewfail), Toast.LENGTH_LONG).show();
        }
    }
}
