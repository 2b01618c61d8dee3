/*
 * Removes the given reminder through the activity's alarmController and reloads the reminder list.
 * It then tells the list adapter to redraw and marks the activity as changed.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.hzy.tvmao.model.db.entity2.AlarmEntity;

class UserAlarmAddClickListener implements View.OnClickListener {

    final UserAlarmListActivity activity;
    final AlarmEntity item;

    UserAlarmAddClickListener(UserAlarmListActivity activity, AlarmEntity item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.alarmController.removeReminder(item);
        // The list is fetched again rather than edited in place, so the redraw reflects the
        // controller's current reminders.
        activity.alarms = activity.alarmController.refreshReminders();
        ((BaseAdapter) activity.alarmList.getAdapter()).notifyDataSetChanged();
        activity.changed = true;
    }
}
