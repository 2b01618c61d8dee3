/*
 * Turns a program reminder on or off when a playtime row is clicked, using the owning adapter's
 * remindManager and the row's entry. The alarm icon's tag holds the state: null means no reminder
 * and non-null means one was added. Each change dispatches a PLAYTIME event through
 * EventDispatcher so other views can refresh.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.EventDispatcher.Event;
import com.hzy.tvmao.core.notification.NotificationType;
import com.seldeno.atiy.R;

/**
 * 播出表的闹钟监听器
 */
class PlaytimeAlarmClickListener implements View.OnClickListener {

	final PlaytimeAdapter.PlaytimeEntry item;
	final PlaytimeAdapter adapter;
	
	PlaytimeAlarmClickListener(PlaytimeAdapter adapter, PlaytimeAdapter.PlaytimeEntry item) {
		this.adapter = adapter;
		this.item = item;
	}
	/**
	 * 添加取消闹钟
	 */
	@Override
	public void onClick(View view) {
		ImageView alarmView = (ImageView) view.findViewById(R.id.cn_playtime_item_alarm);
		// The icon, the tag and the event change only when addReminder returns true. A false
		// result leaves the row as it was.
		if(alarmView.getTag() == null) {
			if(adapter.remindManager.addReminder(item.program)) {
				alarmView.setImageResource(R.drawable.pc_remid_clock_normal);
				adapter.remindManager.addReminder(item.program);
				alarmView.setTag(0);
				//闹钟状态变更通知
				Event event = new Event(NotificationType.PLAYTIME, "playtime");
				EventDispatcher.getInstance().dispatch(event);
			}
		} else {
			alarmView.setImageResource(R.drawable.pc_remind_clock_outdate);
			// The reminder is first looked up by program, and that result is what gets removed.
			adapter.remindManager.removeReminder(adapter.remindManager.findReminder(item.program));
			alarmView.setTag(null);
			//闹钟状态变更通知
			Event event = new Event(NotificationType.PLAYTIME, "playtime");
			EventDispatcher.getInstance().dispatch(event);
		}
	}
}
