/*
 * Touch handler that takes focus away from the search box whenever the list is touched.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

class ChannelListTouchListener implements View.OnTouchListener {

    final ChannelListActivity owner;

    ChannelListTouchListener(ChannelListActivity o) {
        this.owner =  o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.searchEdit.clearFocus();
        // Returning false lets the list still scroll and handle clicks.
        return false;
    }


}
