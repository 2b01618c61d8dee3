/*
 * Checkbox listener that reports StatKeys.chdelNumAutoDelete on every change, whether the box is
 * checked or unchecked. The new state is not stored here.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class CheckedChangeLogListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelListEditorActivityV2 activity;
    CheckedChangeLogListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Analytics.reportSimpleEvent(StatKeys.chdelNumAutoDelete);
    }
}
