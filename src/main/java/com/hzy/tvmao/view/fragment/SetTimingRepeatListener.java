/*
 * Runs on each repeat while the AC timing control is held. It clears the owner's timeingChanged
 * flag, raises the timer through acManager.increaseTime and shows the returned value in
 * timingText. It then fills statusText from a resource template with the display time and a power
 * label.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.widget.LongTextView;
import com.seldeno.atiy.R;

class SetTimingRepeatListener implements LongTextView.LongClickRepeatListener {

    final RemoteAcFragment owner;

    final TextView timingText;
    final TextView statusText;

    SetTimingRepeatListener(RemoteAcFragment owner, TextView timingText, TextView statusText) {
        this.owner = owner;
        this.timingText = timingText;
        this.statusText = statusText;
    }

    @Override
    public void repeatAction() {
        Analytics.reportDeviceActionAlt(StatKeys.acPanelTimeChoose);
        owner.timeingChanged = false;
        int time = owner.acManager.increaseTime();
        timingText.setText(TimeUtils.formatTime(time, true));
        // The label is the on wording only when getPowerState returns 1; any other value shows the
        // off wording.
        statusText.setText(String.format(
                TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip),
                TimeUtils.formatTime((long) owner.acManager.getDisplayTime(), false),
                owner.acManager.getPowerState() == 1 ? "打开" : "关闭"));
    }
}
