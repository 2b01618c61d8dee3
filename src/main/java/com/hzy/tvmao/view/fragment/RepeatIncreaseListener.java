package com.hzy.tvmao.view.fragment;

import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.view.widget.LongTextView;
import com.seldeno.atiy.R;

/**
 * Runs the increase step each time LongTextView repeats while the increase button is held. Each
 * repeat raises the timer in the fragment's manager, shows the new time in full form, and rebuilds
 * the tip line from the display time and the on/off word picked by the power state.
 */
class RepeatIncreaseListener implements LongTextView.LongClickRepeatListener {
    final AcTestFragment fragment;
    final TextView timeText;
    final TextView tipText;

    RepeatIncreaseListener(AcTestFragment testactirV2Fragment, TextView callback, TextView textView) {
        fragment = testactirV2Fragment;
        timeText = callback;
        tipText = textView;
    }


    @Override
    public void repeatAction() {
        int increaseTime = fragment.acManager.increaseTime();
        timeText.setText(TimeUtils.formatTime(increaseTime, true));
        tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip), TimeUtils.formatTime(fragment.acManager.getDisplayTime(), false), fragment.acManager.getPowerState() == 1 ? "打开" : "关闭"));
    }
}
