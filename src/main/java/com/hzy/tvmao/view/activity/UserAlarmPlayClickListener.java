/*
 * Opens the program detail page for the alarm at this row's position. It copies the alarm's
 * resource id, type id and sn into a new PairProgram and launches the detail page with PAGE_THIRD.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData;

class UserAlarmPlayClickListener implements View.OnClickListener {

    final UserAlarmListActivity.AlarmAdapter adapter;
    final int position;

    UserAlarmPlayClickListener(UserAlarmListActivity.AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlarmEntity alarm = adapter.activity.alarms.get(position);
        ProgramData.PairProgram program = new ProgramData.PairProgram();
        program.resId = alarm.resId;
        // The cast narrows typeId to short, so values outside -32768 to 32767 wrap. For example,
        // 32768 becomes -32768.
        program.typeId = (short) alarm.typeId;
        program.sn = alarm.sn;
        ProgramDetailLauncher.launchDetail(program, adapter.activity, ProgramDetailLauncher.PAGE_THIRD);
    }
}
