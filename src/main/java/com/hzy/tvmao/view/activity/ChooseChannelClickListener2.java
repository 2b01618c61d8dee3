/*
 * Click handler that opens the channel chooser from the add-channel screen, passing the code 2 to
 * ChooseChannelActivity.start.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class ChooseChannelClickListener2 implements View.OnClickListener {

    final AddChannelActivity owner;

    ChooseChannelClickListener2(AddChannelActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {
        ChooseChannelActivity.start(owner, 2);
    }


}
