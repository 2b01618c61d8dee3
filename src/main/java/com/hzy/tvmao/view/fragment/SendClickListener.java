/*
 * Sends the editor's text when the send button is pressed. It returns early if the register dialog
 * is shown, closes the editor without keeping a draft, and then either replies to the stored
 * comment or posts a new one depending on the fragment's isReply flag. Empty input in either mode
 * only shows a toast.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DialogManager;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class SendClickListener implements View.OnClickListener {

    final CommentsFragment fragment;

    SendClickListener(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.sendComment);
        // 检查用户身份
        if (DialogManager.getInstance().showRegisterIfNeeded(fragment.context, TmApp.getContext().getResources().getString(R.string.content_text_need_nickname))) {
            return;
        }
        // Passing false blanks the draft for the current mode because the text is being sent;
        // contentInput still holds its text, so it can be read below.
        CommentsFragment.closeEditor(fragment, false, fragment.replyType);
        if (fragment.isReply) {
            if (!TextUtils.isEmpty(fragment.contentInput.getText().toString())) {
                // Reply text passes through StringUtils.removeWhitespace, while a new comment is
                // only trimmed at its ends.
                String content = StringUtils.removeWhitespace(fragment.contentInput.getText()
                        .toString());
                // replyFlag 1 sends replyTid as the tid; any other flag sends an empty tid.
                if (fragment.replyFlag == 1) {
                    fragment.replyComment(fragment.typeId, fragment.resId, content,
                            String.valueOf(fragment.commentId),
                            String.valueOf(fragment.replyTid));
                }
                else {
                    fragment.replyComment(fragment.typeId, fragment.resId, content,
                            String.valueOf(fragment.commentId), "");
                }
                fragment.contentInput.setText("");
                fragment.contentInput.setHint(TmApp.getContext().getResources()
                        .getString(R.string.content_text_review));
                // After a reply is sent the comment detail screen opens and isReply is cleared, so
                // the next send posts a comment unless another reply request arrives.
                fragment.openCommentDetail();
                fragment.isReply = false;
            }
            else {
                DialogUtils.showShortToast(TmApp.getContext().getResources()
                        .getString(R.string.text_commentdetail_notnull));
            }
        }
        else {
            String text = fragment.contentInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                fragment.submitComment(fragment.typeId, fragment.resId, text);
            }
            else {
                DialogUtils.showShortToast(TmApp.getContext().getResources()
                        .getString(R.string.text_commentdetail_notnull));
            }
        }
    }
}
