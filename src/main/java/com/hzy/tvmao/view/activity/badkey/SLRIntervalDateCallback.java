/*
 * Receives the time picked in the interval dialog and writes it to the SLR activity's intervalText
 * twice: as text formatted with timeFormat and as the raw Date tag.
 */
package com.hzy.tvmao.view.activity.badkey;

import java.util.Date;

import com.hzy.tvmao.view.dialog.ChooseTimeDialog;

class SLRIntervalDateCallback implements ChooseTimeDialog.TimeListener {
    final SLRIntervalClickListener parent;

    SLRIntervalDateCallback(SLRIntervalClickListener p) {
        this.parent = p;
    }

    @Override
    public void onTimeSelected(Date time) {
        this.parent.activity.intervalText.setText(this.parent.activity.timeFormat.format(time));
        this.parent.activity.intervalText.setTag(time);
    }
}
