/*
 * Click handler that sets the vote detail screen to reply type 0 and opens the reply input with no
 * target comment.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class VoteDetailReloadListener implements View.OnClickListener {

    final VoteDetailActivity owner;

    VoteDetailReloadListener(VoteDetailActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {
        owner.replyType = 0;
        owner.showReplyInput(owner.replyType, null);

    }


}
