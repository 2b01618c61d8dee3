/*
 * Toggles a reminder for one program row of PlaytimeAdapter when the row is clicked. The alarm
 * icon's view tag serves as the on/off flag, and PlaytimeAdapter.getView sets that same tag from
 * the shared ReminderManager. A null tag asks the manager to add a reminder; only if that succeeds
 * does the click swap the icon, set the tag and broadcast REMINDER_CHANGED. A non-null tag removes
 * the reminder found for the program and broadcasts every time.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.seldeno.atiy.R;

/**PlaytimeAdapter使用的加入日程事件监听器
 */
class AlarmClickListener implements View.OnClickListener {

    final PlaytimeAdapter adapter;
    final PlaytimeAdapter.PlaytimeEntry entry;

    AlarmClickListener(PlaytimeAdapter adapter, PlaytimeAdapter.PlaytimeEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View arg0) {
        ImageView alarmIcon = (ImageView) arg0
                .findViewById(R.id.cn_playtime_item_alarm);
        // The branch is chosen by the tag, not by asking the manager, so the tag must match what
        // getView last set from findReminder for this program.
        if (alarmIcon.getTag() == null) {
            if (adapter.remindManager.addReminder(entry.program)) {
                alarmIcon.setImageResource(R.drawable.pc_remid_clock_normal);
                alarmIcon.setTag(0);
                EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.REMINDER_CHANGED,
                        "playtime");
                EventDispatcher.getInstance().dispatch(event);
            }
        } else {
            alarmIcon.setImageResource(R.drawable.pc_remind_clock_outdate);
            // findReminder looks up the stored reminder for this program so that the exact object
            // is handed back for removal.
            adapter.remindManager.removeReminder(adapter.remindManager
                    .findReminder(entry.program));
            alarmIcon.setTag(null);
            EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.REMINDER_CHANGED, "playtime");
            EventDispatcher.getInstance().dispatch(event);

        }

    }

}
