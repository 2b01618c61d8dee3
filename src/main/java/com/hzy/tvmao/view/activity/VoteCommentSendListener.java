/*
 * Send handler for the vote comment box that posts either a new comment or a reply, once the user
 * has a nickname. The send button's tag chooses the mode: null means a new comment, and otherwise
 * the tag holds the comment being answered.
 */
package com.hzy.tvmao.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.DialogManager;
import com.seldeno.app.data.CommentListData;
import com.seldeno.atiy.R;

class VoteCommentSendListener implements View.OnClickListener {

    final VoteDetailActivity owner;

    VoteCommentSendListener(VoteDetailActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View argV) {

        // 检查是否注册了昵称
        if (!DialogManager.getInstance().showRegisterIfNeeded(
                owner,
                TmApp.getInstance().getResources().getString(R.string.content_text_need_nickname))) {
            String content = owner.commentEdit.getText().toString().trim();

            if (owner.sendButton.getTag() == null) {// add a new comment

                // Empty or all-space text posts nothing.
                if (!TextUtils.isEmpty(content)) {
                    owner.postComment(content);
                }

            }
            else {// reply
                // The field's hint text is prepended to the reply; unlike a new comment, a reply
                // is sent even when the typed text is empty.
                content = owner.commentEdit.getHint() + content;
                owner.replyToComment(content, (CommentListData.CommentItemData) owner.sendButton.getTag());
            }

        }
    }


}
