/*
 * Handles the server reply to a comment like request, reading the data as a TvInfo whose tvId is a
 * status and whose name carries a message. On status 1 it raises the like count shown on screen by
 * one. Any other status shows the server message or a stock failure text.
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

class CommentLikeCountCallback implements AsyncLoader.ResultCallback {

    final CommentsDetialActivity activity;

    CommentLikeCountCallback(CommentsDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        // A failed request shows a long toast; a successful one with null data shows nothing at
        // all.
        if (response.isSuccess()) {
            if (response.getData() != null) {
                TvInfo tvInfo = (TvInfo) response.getData();
                // Status 0 is a failure: the server text is shown when it is non-empty, otherwise
                // the stock failure string.
                if (tvInfo.tvId == 0) {
                    if (!"".equals(tvInfo.name)) {
                        DialogUtils.showShortToast(tvInfo.name);
                    } else {
                        DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_showdialog_fail));
                    }
                } else if (tvInfo.tvId == 1) {
                    // The count is read back from the label itself, so the label must hold a plain
                    // integer; e.g. "7" becomes "8", and non-numeric text makes parseInt throw.
                    int now = Integer.parseInt(activity.likeCountText.getText().toString());
                    now++;
                    DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_showdialog_success));
                    //改变评论点赞数据
                    activity.likeCountText.setText("" + now);
                } else {
                    // Any status other than 0 or 1 just shows the server text unchanged.
                    DialogUtils.showShortToast(tvInfo.name);
                }
            }
        } else {
            Toast.makeText(activity, TmApp.getInstance().getResources().getString(R.string.text_showdialog_fail), Toast.LENGTH_LONG).show();
        }
    }
}
