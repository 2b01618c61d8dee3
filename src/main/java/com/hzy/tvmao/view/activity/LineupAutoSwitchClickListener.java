/*
 * Reports an analytics event, flags hdChanged on the lineup settings activity, and saves the
 * prefer-HD checkbox state to preferences on every click.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;

final class LineupAutoSwitchClickListener implements View.OnClickListener {
    final LineupSettingActivity activity;

    LineupAutoSwitchClickListener(LineupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.channelChtbHdPref);
        activity.hdChanged = true;
        // The checkbox has already toggled when onClick runs, so isChecked gives the new state,
        // and exactly that boolean is stored under lineupSettingPreferHdKey.
        if (activity.preferHdCheckBox.isChecked()) {
            PrefStore.getInstance().putBoolean(PrefKeys.lineupSettingPreferHdKey, true);
        } else {
            PrefStore.getInstance().putBoolean(PrefKeys.lineupSettingPreferHdKey, false);
        }
    }
}
