/*
 * Delete button handler for an alarm row. It looks up the alarm at its row position in the
 * activity's alarms and asks the activity to show a delete tip for it.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.model.db.entity2.AlarmEntity;

class UserAlarmDeleteClickListener implements View.OnClickListener {

    final UserAlarmListActivity.AlarmAdapter adapter;
    final int position;

    UserAlarmDeleteClickListener(UserAlarmListActivity.AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entry is read from alarms at click time, so the tip concerns whichever alarm sits at
        // that position when the button is tapped.
        adapter.activity.showDeleteTip((AlarmEntity) adapter.activity.alarms.get(position));
    }
}
