/*
 * Click handler that only reports the StatKeys.resetChtbCancel analytics event; onClick does not
 * use the activity it holds.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class ChannelEditorLogClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2 activity;
    ChannelEditorLogClickListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.resetChtbCancel);
    }
}
