/*
 * Keeps TV programme reminders in two places: an event with a 5-minute alert in the system
 * calendar, and an AlarmEntity row in the app database that records the calendar event id. A
 * static list caches the database rows. refreshReminders rebuilds that list and deletes any
 * reminder whose start time is more than a minute past. addReminder, removeReminder and
 * findReminder all rely on this list. After an add, a missing thumbnail is fetched asynchronously
 * and saved by ReminderUpdateCallback.
 */
package com.hzy.tvmao.control;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import com.hzy.tvmao.model.db.dao.AlarmDao;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData.ProgramEntry;
import com.hzy.tvmao.utils.AppLogger;

@SuppressLint("NewApi")
public class ReminderManager {
	/**
	 * Static, so every instance shares it; refreshReminders replaces it as a whole instead of
	 * editing it in place.
	 */
	private static List<AlarmEntity> reminders = new ArrayList<>();

	public ReminderManager() {
	}

	/**
	 * Returns true only when the calendar event, its alert and the database row have all been
	 * written and the cache reloaded. A duplicate found by findReminder, or any exception along
	 * the way, returns false.
	 */
	public boolean addReminder(ProgramEntry pe) {
		boolean result = false;
		if (null == findReminder(pe)) {
			try {
                long startTime = pe.startTime.getTime();
                long stopTime = pe.endTime.getTime();

                final ContentResolver cr = TmApp.getInstance().getContentResolver();

                //start to insert into database
                ContentValues values = new ContentValues();
                // Both times are epoch milliseconds taken from the programme's Date fields.
                values.put(CalendarContract.Events.DTSTART, startTime);
                values.put(CalendarContract.Events.DTEND, stopTime);
                values.put(CalendarContract.Events.TITLE, TmApp.getInstance().getResources().getString(
                        R.string.text_code_kktips) + pe.programName + TmApp.getInstance().getResources().getString(R.string.text_code_begin_latter));
                // Events are always written into calendar id 1.
                values.put(CalendarContract.Events.CALENDAR_ID, 1);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                values.put(CalendarContract.Events.HAS_ALARM, true);

                final Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                // The new event id is the last segment of the returned URI; a URI ending in
                // /events/42 gives 42. That id ties the alert and the alarm row to this event, and
                // a null URI throws here into the catch below.
                final long reminderId = Long.parseLong(uri.getLastPathSegment());

                final ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, reminderId);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                // The alert fires 5 minutes before DTSTART.
                reminder.put(CalendarContract.Reminders.MINUTES, 5);

                cr.insert(CalendarContract.Reminders.CONTENT_URI, reminder);

                // 存入数据库
                AlarmDao dao = AlarmDao.getInstance();
                AlarmEntity alarm = new AlarmEntity();
				alarm.cname = pe.channelName;
                alarm.channelId = pe.channelId;
                alarm.typeId = pe.typeId;
                alarm.resId = pe.resId;
                alarm.sn = pe.programName;
                alarm.channelNum = pe.channelNum;
                alarm.thumb = pe.thumb;
				// Times are stored as decimal strings of epoch milliseconds, which findReminder
				// and refreshReminders parse back into longs.
				alarm.startTime = String.valueOf(pe.startTime.getTime());
				alarm.endTime = String.valueOf(pe.endTime.getTime());
				alarm.eventId = String.valueOf(reminderId);
                dao.insertAlarm(alarm);

                // Reloads the cache so the next findReminder sees the new row and rejects a second
                // add of the same programme.
                refreshReminders();

                // 刷新缩略图
                if (TextUtils.isEmpty(alarm.thumb)) {
                    imageLoader.loadThumbnail(String.valueOf(alarm.typeId),
                            alarm.resId, "120x90",
                            new ReminderUpdateCallback(ReminderManager.this, alarm));
                }
				result = true;
			} catch (Exception e) {
				AppLogger.info("add reminder error \n" + e.getMessage());
			}
		} else {
			AppLogger.error("has been added same program");
		}
		return result;
	}

	/**
	 * Deletes the calendar event by its stored id, removes the database row and then reloads the
	 * cache. A non-numeric eventId throws before anything is deleted and is only logged.
	 */
	public void removeReminder(final AlarmEntity reminder) {
		if (null != reminder) {
			try {
				long eventId = Long.valueOf(reminder.eventId);
				// uri为event的uri
				Uri deleteUri = null;
				deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
				int rows = TmApp.getInstance().getContentResolver().delete(deleteUri, null, null);
				AppLogger.info("Rows deleted: " + rows);
				AlarmDao dao = AlarmDao.getInstance();
				dao.removeAlarm(reminder);

				refreshReminders();
			} catch (Exception e) {
				AppLogger.info("delete reminder error \n" + e.getMessage());
			}
		}
	}

	/**
	 * Deletes in the same way as removeReminder but does not reload the cache, so refreshReminders
	 * can call it from inside its own loop without recursing.
	 */
	public void deleteReminder(AlarmEntity alarm) {
		if (alarm != null) {
			try {
				long eventId = Long.valueOf(alarm.eventId);
				Uri deleteUri = null;
				deleteUri = ContentUris.withAppendedId(
						CalendarContract.Events.CONTENT_URI, eventId);
				int rows = TmApp.getInstance().getContentResolver().delete(deleteUri, null, null);
				AppLogger.info("Rows deleted: " + rows);
				AlarmDao dao = AlarmDao.getInstance();
				dao.removeAlarm(alarm);
			} catch (Exception e) {
				AppLogger.info("delete reminder error \n" + e.getMessage());
			}
		}
	}

	/**
	 * A programme matches a stored reminder when the start time and channel id are equal and
	 * either the resId matches or, if the programme has no resId, its name equals the stored sn.
	 * An empty cache is reloaded first, so while no reminders are stored every call reads the
	 * database.
	 */
	public AlarmEntity findReminder(ProgramEntry pe) {
		if (null == reminders || reminders.isEmpty()) refreshReminders();
		AlarmEntity result = null;
		for (AlarmEntity alarm : reminders) {
			boolean isMatch = false;
			if (!TextUtils.isEmpty(pe.resId)) {
				isMatch = TextUtils.equals(pe.resId, alarm.resId);
			} else {
				isMatch = TextUtils.equals(pe.programName, alarm.sn);
			}
			if (pe.startTime.getTime() == Long.valueOf(alarm.startTime) && isMatch && pe.channelId == alarm.channelId) {
				result = alarm;
				break;
			}
		}
		return result;
	}

	/**
	 * Thumbnail loader used by addReminder.
	 */
	private ThumbnailControl imageLoader = new ThumbnailControl();

	public List<AlarmEntity> refreshReminders() {
		AlarmDao dao = AlarmDao.getInstance();
		List<AlarmEntity> alarms = dao.getAlarms();
		final long current = new Date().getTime();
		// 过滤已经过期的
		for (Iterator<AlarmEntity> iterator = alarms.iterator(); iterator
				.hasNext();) {
			AlarmEntity alarm = iterator.next();
			long startTime = Long.parseLong(alarm.startTime);
			// 开始 60 秒后再删除系统当中的节目提醒
			if (startTime + 60 * 1000 < current) {
				// Removing through the iterator lets the list shrink while it is being walked.
				iterator.remove();
				// deleteReminder is used instead of removeReminder because the latter would call
				// refreshReminders again from inside this loop.
				deleteReminder(alarm);
			}
		}
		reminders = alarms;
		return reminders;
	}

}
