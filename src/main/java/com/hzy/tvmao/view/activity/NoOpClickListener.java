/*
 * Click listener whose handler does nothing. Setting it still makes a view clickable, so taps on
 * that view are consumed.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2 activity;

    NoOpClickListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // NO OP
    }
}
