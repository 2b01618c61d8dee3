/*
 * Handles one tap on the timer dialog's decrease button. It lowers the timer in the fragment's
 * manager, shows the returned time in full form, and rebuilds the tip line from the manager's
 * display time and an on/off word picked by the power state, using the same format as the dialog
 * setup.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.seldeno.atiy.R;

class DecreaseTimeListener implements View.OnClickListener {
    final AcTestFragment fragment;
    final TextView timeText;
    final TextView tipText;

    DecreaseTimeListener(AcTestFragment testactirV2Fragment, TextView callback, TextView textView) {
        fragment = testactirV2Fragment;
        timeText = callback;
        tipText = textView;
    }

    @Override
    public void onClick(View v) {

        int decreaseTime = fragment.acManager.decreaseTime();
        timeText.setText(TimeUtils.formatTime(decreaseTime, true));
        tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip), TimeUtils.formatTime(fragment.acManager.getDisplayTime(), false), fragment.acManager.getPowerState() == 1 ? "打开" : "关闭"));
    }
}
