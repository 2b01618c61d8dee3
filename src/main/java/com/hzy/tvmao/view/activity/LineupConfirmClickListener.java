/*
 * Reports the search-scope analytics event and sets hdChanged on the lineup settings activity. Its
 * body matches LineupCheckClickListener, so a change to one may belong in the other.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

final class LineupConfirmClickListener implements View.OnClickListener {
    final LineupSettingActivity activity;

    LineupConfirmClickListener(LineupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.channelChtbSearchScope);
        activity.hdChanged = true;
    }
}
