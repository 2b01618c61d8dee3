/*
 * Submit handler for a new vote that reports the send and then submits only when no nickname
 * registration prompt had to be shown.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DialogManager;
import com.seldeno.atiy.R;

class VoteAddNewSubmitListener implements View.OnClickListener {

    final VoteAddNewActivity owner;

    VoteAddNewSubmitListener(VoteAddNewActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View arg0) {

        Analytics.reportSimpleEvent(StatKeys.sendVote);

        // 检查是否注册了昵称
        if (!DialogManager.getInstance().showRegisterIfNeeded(
                owner,
                TmApp.getInstance().getResources().getString(R.string.text_voteadd_tip))) {
            // After submitting, it also reports StatKeys.tvDetailAdvert; when the prompt is shown,
            // neither the submit nor this second event happens.
            owner.submitVote();
            Analytics.reportSimpleEvent(StatKeys.tvDetailAdvert);
        }
    }


}
