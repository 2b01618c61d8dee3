/*
 * Click handler on the new-vote screen that asks the owner activity to add another option row.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class VoteAddNewClickListener implements View.OnClickListener {

    final VoteAddNewActivity owner;

    VoteAddNewClickListener(VoteAddNewActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View arg0) {
        owner.addOption();
    }


}
