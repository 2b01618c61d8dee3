/*
 * Listener on the auto-increase checkbox that only reports StatKeys.chaddNumAutoIn each time the
 * box is toggled, whatever its new state.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class IncreaseCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ChannelInfoEditorActivityV2 owner;

    IncreaseCheckListener(ChannelInfoEditorActivityV2 o) {
        this.owner =  o;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Analytics.reportSimpleEvent(StatKeys.chaddNumAutoIn);
    }


}
