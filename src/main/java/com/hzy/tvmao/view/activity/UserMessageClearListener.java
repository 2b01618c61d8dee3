/*
 * Clear-all handler for the user message screen. It wipes the stored messages, reloads the read
 * list into the adapter, hides the load-more row, shows the empty-state text and confirms with a
 * long toast.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.NotifyMessages;
import com.seldeno.atiy.R;

class UserMessageClearListener implements View.OnClickListener {

    final UserMessageActivity owner;

    UserMessageClearListener(UserMessageActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View argView) {
        NotifyMessages.clearMessages();
        // owner.messages is replaced with a fresh load, so later item clicks and paging use the
        // list as it stands after clearing.
        owner.messages = NotifyMessages.loadReadMessages();
        owner.moreContainer.setVisibility(View.GONE);
        owner.adapter.setItems(owner.messages);
        owner.emptyTextView.setVisibility(View.VISIBLE);

        Toast.makeText(owner,
                TmApp.getInstance().getResources().getString(R.string.text_usermsg_cleared),
                Toast.LENGTH_LONG).show();
    }


}
