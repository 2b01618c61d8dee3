/*
 * Click handler in lineup settings that reports the search-scope analytics event and sets the
 * activity's hdChanged flag.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

final class LineupCheckClickListener implements View.OnClickListener {
    final LineupSettingActivity activity;

    LineupCheckClickListener(LineupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.channelChtbSearchScope);
        activity.hdChanged = true;
    }
}
