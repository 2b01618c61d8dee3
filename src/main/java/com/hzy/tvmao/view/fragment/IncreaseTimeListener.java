package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.seldeno.atiy.R;

/**
 * Handles one tap on the timer dialog's increase button. It raises the timer in the fragment's
 * manager, shows the returned time in full form, and rebuilds the tip line from the display time
 * and the on/off word, using the same format as the dialog setup.
 */
class IncreaseTimeListener implements View.OnClickListener {
    final AcTestFragment fragment;
    final TextView timeText;
    final TextView tipText;

    IncreaseTimeListener(AcTestFragment testactirV2Fragment, TextView callback, TextView textView) {
        fragment = testactirV2Fragment;
        timeText = callback;
        tipText = textView;
    }

    @Override
    public void onClick(View v) {

        int increaseTime = fragment.acManager.increaseTime();
        timeText.setText(TimeUtils.formatTime(increaseTime, true));
        tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip), TimeUtils.formatTime(fragment.acManager.getDisplayTime(), false), fragment.acManager.getPowerState() == 1 ? "打开" : "关闭"));
    }
}
