/*
 * Starts or stops an automatic key-press run on the SLR screen. Starting needs a delay or an
 * interval tag; it disables the buttons, resets countDone and marks the run as running. It then
 * schedules a key timer whose ticks go to PressKeyHandler and, when a delay is set, a one-second
 * countdown timer for the delay label. Clicking while running cancels both timers.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

class RecordClickListener implements View.OnClickListener {
    final ChooseSLRBrokenKeyActivity activity;

    RecordClickListener(ChooseSLRBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With neither a delay nor an interval set, a toast asks for a delay and nothing starts.
        if (activity.delayText.getTag() == null && activity.intervalText.getTag() == null) {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.set_delaytime));
            return;
        }

        TextView vv = (TextView) v;
        if (!activity.running) {
            Analytics.reportSimpleEvent(StatKeys.slrPanelStart);
            activity.setButtonsEnabled(false);
            activity.delayTimer = new Timer();
            activity.countDone = 0;
            activity.running = true;

            vv.setText(TmApp.getInstance().getResources().getString(R.string.begined));

            Log.d("Test", activity.delayText.getTag() + "," + activity.intervalText.getTag() + "," + activity.countText.getTag());
            v.setBackgroundResource(R.drawable.remote_senior_recording);

            Handler keyHandler = new PressKeyHandler(this);
            TimerTask keyTask = new PressKeyTask(this, keyHandler);
            // With no interval tag the key fires every 1000 ms. The first press waits the delay
            // converted by toMillis, or 0 when no delay tag is set.
            if (activity.intervalText.getTag() == null) {
                activity.delayTimer.schedule(keyTask, activity.delayText.getTag() == null ? 0 : activity.toMillis((Date) activity.delayText.getTag()), 1000);
            } else {
                // With an interval tag, the period is that interval converted by toMillis.
                activity.delayTimer.schedule(keyTask, activity.delayText.getTag() == null ? 0 : activity.toMillis((Date) activity.delayText.getTag()), activity.toMillis((Date) activity.intervalText.getTag()));
            }

            // The countdown timer starts at once and ticks every second, apart from the key timer.
            if (activity.delayText.getTag() != null) {
                activity.intervalTimer = new Timer();
                Handler timeHandler = new CountdownHandler(this);
                TimerTask timeTask = new CountdownTask(this, timeHandler);
                activity.intervalTimer.schedule(timeTask, 0, 1000);
            }
        } else {
            Analytics.reportSimpleEvent(StatKeys.slrPanelStarted);
            // intervalTimer is only created when a delay was set, so it can be null here.
            if (activity.intervalTimer != null) {
                activity.intervalTimer.cancel();
            }
            activity.cancelTimer(activity.delayTimer);
        }
    }
}
