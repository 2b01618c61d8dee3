/*
 * Receives the time picked in the delay dialog and writes it to the SLR activity's delayText
 * twice: as text formatted with timeFormat and as the raw Date tag.
 */
package com.hzy.tvmao.view.activity.badkey;

import java.util.Date;

import com.hzy.tvmao.view.dialog.ChooseTimeDialog;

class SLRDelayDateCallback implements ChooseTimeDialog.TimeListener {
    final SLRDelayClickListener parent;

    SLRDelayDateCallback(SLRDelayClickListener p) {
        this.parent = p;
    }

    @Override
    public void onTimeSelected(Date time) {
        this.parent.activity.delayText.setText(this.parent.activity.timeFormat.format(time));
        this.parent.activity.delayText.setTag(time);
    }
}
