/*
 * Checkbox listener on the channel editor that only reports StatKeys.chaddIsHd on every toggle, in
 * either direction, and changes no state.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class FeeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ChannelInfoEditorActivityV2 owner;

    FeeCheckListener(ChannelInfoEditorActivityV2 o) {
        this.owner =  o;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Analytics.reportSimpleEvent(StatKeys.chaddIsHd);
    }


}
