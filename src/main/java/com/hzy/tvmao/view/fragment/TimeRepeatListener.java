/*
 * Long-press repeat action for the AC timer field in AcTestFragment. On each repeat tick it lowers
 * the timer through acManager and shows the returned time in timeText. It then rewrites tipText
 * from a string resource filled with the display time and a word chosen by the power state.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.view.widget.LongTextView;
import com.seldeno.atiy.R;

class TimeRepeatListener implements LongTextView.LongClickRepeatListener {
    final AcTestFragment outer;
    final TextView timeText;
    final TextView tipText;

    TimeRepeatListener(AcTestFragment outer, TextView timeText, TextView tipText) {
        this.outer = outer;
        this.timeText = timeText;
        this.tipText = tipText;
    }

    @Override
    public void repeatAction() {
        int decreaseTime = outer.acManager.decreaseTime();
        timeText.setText(TimeUtils.formatTime(decreaseTime, true));
        tipText.setText(String.format(TmApp.getContext().getResources().getString(R.string.set_timeing_time_tip),
                TimeUtils.formatTime((long) outer.acManager.getDisplayTime(), false),
                outer.acManager.getPowerState() == 1 ? "打开" : "关闭"));
    }
}
