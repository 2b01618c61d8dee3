package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.seldeno.atiy.R;

/**
 * One tap on "+" in the AC remote's timer dialog: half an hour longer, and the length and the
 * action when it ends are shown.
 */
class IncreaseTimeListener2 implements View.OnClickListener {
    final RemoteAcFragment owner;
    final TextView timeText;
    final TextView tipText;

    IncreaseTimeListener2(RemoteAcFragment owner, TextView timeText, TextView tipText) {
        this.owner = owner;
        this.timeText = timeText;
        this.tipText = tipText;
    }

    @Override
    public void onClick(View v) {
        owner.timeingChanged = false;
        int time = owner.acManager.increaseTime();
        timeText.setText(TimeUtils.formatTime(time, true));
        tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip),
                TimeUtils.formatTime(owner.acManager.getDisplayTime(), false),
                owner.acManager.getPowerState() == 1 ? "打开" : "关闭"));
    }
}
