/*
 * Item click handler that marks the tapped message as read in the database and then opens its
 * detail view according to its type.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

class UserMessageItemClickListener implements AdapterView.OnItemClickListener {

	final UserMessageActivity owner;

    UserMessageItemClickListener(UserMessageActivity o) {
        this.owner =  o;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            final int position, long itemId) {

        // A null or empty list returns early, so the position is never used to index into it.
        if (owner.messages == null || owner.messages.size() <= 0) {
            return;
        }

        int id = owner.messages.get(position).id;

        owner.database.markAsRead(id);

        owner.openMessageDetail(owner.messages.get(position).type, owner.messages.get(position));
    }


}
