/*
 * Click handler on the lineup settings screen that only reports the channelChtbChoose analytics
 * event, starting no screen and changing no state.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

final class LineupHelpClickListener implements View.OnClickListener {
    final LineupSettingActivity activity;

    LineupHelpClickListener(LineupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.channelChtbChoose);
    }
}
