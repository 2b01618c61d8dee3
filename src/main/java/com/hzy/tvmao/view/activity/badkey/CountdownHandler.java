/*
 * Drives the delay countdown label, one message per tick. Each message subtracts the ticks done so
 * far from the delay time held in the label's tag and shows the rest. Once the ticks pass the
 * delay, or when no delay tag is set, it stops the interval timer.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;
import java.util.Date;

class CountdownHandler extends Handler {
    final RecordClickListener owner;

    CountdownHandler(RecordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        if (owner.activity.delayText.getTag() != null) {
            Date s = (Date) owner.activity.delayText.getTag();
            long sec = owner.activity.toSeconds(s);
            // Example: if toSeconds gives 5, ticks with countDone 0 to 5 show the delay minus 0 to
            // 5 seconds, and the tick with countDone 6 cancels the timer.
            if (sec - owner.activity.countDone >= 0) {
                Calendar c = Calendar.getInstance();
                c.setTime((Date) owner.activity.delayText.getTag());
                c.add(Calendar.SECOND, -owner.activity.countDone);
                owner.activity.delayText.setText(owner.activity.timeFormat.format(c.getTime()));
            } else {
                owner.activity.intervalTimer.cancel();
            }
        } else {
            owner.activity.intervalTimer.cancel();
            owner.activity.delayText.setText("00:00");
        }
        // The counter advances on every message, cancelled or not.
        owner.activity.countDone++;
    }
}
