/*
 * Submits the typed reply to one comment once the register check lets it through. It first
 * deactivates the input, then takes one of two paths: a reply aimed at a user sends the raw text
 * plus replyUserId, and a direct reply sends trimmed text with an empty user id. On either path
 * non-empty text clears the input, restores the hint and empties the local reply list, so the
 * reload after a post starts from a clean list.
 */
package com.hzy.tvmao.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.DialogManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.CommentListData;
import com.seldeno.atiy.R;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentSubmitClickListener implements View.OnClickListener {

    final CommentsDetialActivity activity;
    final CommentListData.CommentItemData data;

    CommentSubmitClickListener(CommentsDetialActivity activity, CommentListData.CommentItemData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // When showRegisterIfNeeded returns true, nothing below runs: the input stays active and
        // no reply is sent.
        if (!DialogManager.getInstance().showRegisterIfNeeded(activity, TmApp.getInstance().getResources().getString(R.string.content_text_need_nickname))) {
            activity.setInputActive(false, activity.replyMode);
            if (activity.replyToUser) {
                // This check uses the untrimmed text, so a reply made only of spaces counts as
                // content on the to-user path.
                if (!TextUtils.isEmpty(activity.replyInput.getText().toString())) {
                    //默认数据是@给xxx
                    activity.submitReply(activity.typeId, activity.resId, activity.replyInput.getText().toString(), String.valueOf(data.cid), String.valueOf(activity.replyUserId));
                    //状态修改
                    activity.replyToUser = false;
                    //清空数据
                    activity.replyInput.setText("");
                    //还原提示
                    activity.replyInput.setHint(TmApp.getInstance().getResources().getString(R.string.content_text_review));
                    // Offset 0 and an empty list make the next load start again at the first page.
                    activity.offset = 0;
                    activity.replyData.list.clear();
                } else {
                    DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentdetail_notnull));
                }
            } else {//直接回复的时候
                //校验是否为空
                String now_time = activity.replyInput.getText().toString().trim();
                // The text was trimmed, so only-whitespace input counts as empty; e.g. "  hi " is
                // sent as "hi".
                if (!TextUtils.isEmpty(now_time)) {
                    activity.submitReply(activity.typeId, activity.resId, now_time, String.valueOf(data.cid), "");
                    //清空数据
                    activity.replyInput.setText("");
                    //还原提示
                    activity.replyInput.setHint(TmApp.getInstance().getResources().getString(R.string.content_text_review));
                    activity.offset = 0;
                    activity.replyData.list.clear();
                } else {
                    DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_commentdetail_notnull));
                }
            }
            // The offset is reset even when the text was empty and nothing was sent.
            activity.offset = 0;
        }
    }
}
