/*
 * Touch handler that keeps the preview list still and answers each press with a toast asking the
 * user to create a lineup.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class AddChannelTouchListener implements View.OnTouchListener {

    final AddChannelFragment owner;

    AddChannelTouchListener(AddChannelFragment o) {
        this.owner =  o;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DialogUtils.showToastRes(R.string.text_plz_create_channellist);
        }
        // Returning true consumes every event, so the list never scrolls or clicks.
        return true;
    }

}
