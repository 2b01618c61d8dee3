/*
 * Start and stop button for timed shooting. A start needs a delay or an interval. It locks the
 * setting buttons and schedules CountdownTask on countdownTimer, which fires shots through
 * CountdownHandler. When a delay is set, it also runs a one-second DelayTickTask on delayTimer to
 * show the remaining delay. Pressing again while running cancels both timers and resets every
 * setting.
 */
package com.hzy.tvmao.view.fragment;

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

class StartClickListener implements View.OnClickListener {
	
	final SlrCameraFragment fragment;
	
	StartClickListener(SlrCameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v) {
		// With neither setting there is nothing to time, so only a hint is shown. The settings
		// stay set while running, which lets the stop press pass this check.
		if (fragment.delayText.getTag() == null
				&& fragment.intervalText.getTag() == null) {
			DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.set_delaytime));

		} else {
			TextView startText = (TextView) v;
			if (!fragment.running) {
				Analytics.reportSimpleEvent(StatKeys.slrPanelStart);
				fragment.setTimingButtonsEnabled(false);

				fragment.countdownTimer = new Timer();
				fragment.elapsedSeconds = 0;
				fragment.running = true;

				startText.setText(TmApp.getInstance().getResources().getString(R.string.begined));
				Log.d("Test", fragment.delayText.getTag() + ","
						+ fragment.intervalText.getTag() + ","
						+ fragment.countText.getTag());
				v.setBackgroundResource(R.drawable.remote_senior_recording);

				Handler handler = new CountdownHandler(this);

				TimerTask task = new CountdownTask(this, handler);

				// Without an interval the shots repeat every second, starting after the delay, or
				// at once when no delay is set.
				if (fragment.intervalText.getTag() == null) {
					long delay = fragment.delayText.getTag() == null ? 0
							: fragment.dateToMillis((Date) fragment.delayText.getTag());
					fragment.countdownTimer.schedule(task, delay, 1 * 1000);
				} else {
					long delay = fragment.delayText.getTag() == null ? 0
							: fragment.dateToMillis((Date) fragment.delayText
									.getTag());
					long interval = fragment.dateToMillis((Date) fragment.intervalText
							.getTag());

					// For a delay of 00:10 and an interval of 00:03, the first shot fires at 10000
					// ms and then every 3000 ms.
					fragment.countdownTimer
							.schedule(task, delay, interval);

				}

				if (fragment.delayText.getTag() != null) {
					fragment.delayTimer = new Timer();
					Handler msgHandler = new DelayTickHandler(this);

					TimerTask countTask = new DelayTickTask(this, msgHandler);

					fragment.delayTimer.schedule(countTask, 0, 1 * 1000);

				}
			} else {
				Analytics.reportSimpleEvent(StatKeys.slrPanelStarted);
				if (fragment.delayTimer != null) {
					fragment.delayTimer.cancel();
				}
				// stopTimer cancels the countdown timer and resets running, elapsedSeconds and all
				// picked values.
				fragment.stopTimer(fragment.countdownTimer);
			}
		}
	}
}
