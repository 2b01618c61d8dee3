/*
 * Robolectric tests of programme reminders against the test server. The setup opens a movie's
 * air-time list on the wall of a saved box and empties the alarm table. Each test taps air times
 * through tap(), then checks three things: the alarms stored in AlarmDao, the reminder list in the
 * personal centre, and the calendar rows inserted through the content resolver. Tapping a future
 * air time toggles its reminder, while an on-air time takes none.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.model.db.dao.AlarmDao;
import com.hzy.tvmao.view.fragment.ProgramGuideTest;
import com.hzy.tvmao.view.fragment.TvWallTest;
import com.seldeno.atiy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Reminders: set from a program's air times, listed and deleted among my reminders. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * The air-time list opened by the setup; tap() reads it in each test.
     */
    ListView times;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** The air times of a movie, from its detail on the TV wall of a saved box (tomorrow's lie ahead whatever the clock says). */
    @Before
    public void airTimes() throws Exception {
        TvWallTest.wall = TvWallTest.startWithBox(true);
        // The open database and the reminders' cache outlive a test: start with no reminders.
        for (com.hzy.tvmao.model.db.entity2.AlarmEntity a : AlarmDao.getInstance().getAlarms()) {
            AlarmDao.getInstance().removeAlarm(a);
        }
        // The refresh after the loop brings the cached reminders in line with the now empty table.
        new com.hzy.tvmao.control.ReminderManager().refreshReminders();
        ProgramGuideTest.detail("长江").findViewById(R.id.moviedetail_playtime_more_layout).performClick();
        times = TvWallTest.open().findViewById(R.id.cn_playtime_ls_list);
        // The header for tomorrow ("明天") shows that the list has loaded the days tap() depends on.
        Wait.until(() -> TvWallTest.rows(times).contains("明天"));
    }

    /** Taps the first air time showing this text under this day's header; returns its row. */
    View tap(String day, String text) {
        // Rows are built afresh from the adapter. A row containing the day text counts as the
        // header, and once it is passed every later row is a candidate, so the first match below
        // that header is tapped.
        boolean underDay = false;
        for (int i = 0; i < times.getAdapter().getCount(); i++) {
            View row = times.getAdapter().getView(i, null, times);
            String texts = TvWallTest.texts(row);
            if (texts.contains(day)) {
                underDay = true;
            } else if (underDay && texts.contains(text)) {
                row.performClick();
                return row;
            }
        }
        throw new AssertionError("no air time " + day + " " + text);
    }

    @Test
    public void aReminderSetFromAnAirTimeIsListedAndDeleted() throws Exception {
        // One tap on tomorrow's 20:00 stores exactly one alarm.
        tap("明天", "20:00");
        assertEquals(1, AlarmDao.getInstance().getAlarms().size());
        TvWallTest.wall.getActivity().findViewById(R.id.remote_sl_personal_center).performClick();
        TvWallTest.open().findViewById(R.id.personalcenter_alarm).performClick();
        ListView list = TvWallTest.open().findViewById(R.id.alarm_list);
        String shown = TvWallTest.rows(list);
        // The list row shows the programme, the channel and a start time followed by a dash, as in
        // a time range; deleting it goes through the confirmation dialog and empties both the list
        // and the table.
        assertTrue(shown, shown.contains("长江七号") && shown.contains("CCTV-6") && shown.contains("20:00-"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.alarm_item_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_common_ok).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, AlarmDao.getInstance().getAlarms().size());
    }

    @Test
    public void theCalendarAlertsFiveMinutesBeforeTheStartAndOnAirTimesTakeNoReminder() {
        // The row for today marked as on air has no click listener, so it cannot take a reminder.
        assertFalse(tap("今天", "On air").hasOnClickListeners());
        tap("明天", "20:00");
        tap("明天", "20:00");
        assertEquals("a second tap removes it", 0, AlarmDao.getInstance().getAlarms().size());
        tap("明天", "20:00");
        // The expected start is tomorrow at 20:00:00.000 local time: on the 5th at any hour it is
        // the 6th at 20:00. The alarm stores that instant as its millisecond count in a string.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 20);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(String.valueOf(at.getTimeInMillis()), AlarmDao.getInstance().getAlarms().get(0).startTime);
        java.util.List<ContentValues> events = new java.util.ArrayList<>(), alerts = new java.util.ArrayList<>();
        // Every insert made through the content resolver is split by its URI: rows for the
        // calendar's events table go to events, all others to alerts. The last row of each is
        // checked, since the earlier taps may have inserted rows of their own.
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement s
                : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            (s.getUri().equals(CalendarContract.Events.CONTENT_URI) ? events : alerts).add(s.getContentValues());
        }
        ContentValues last = events.get(events.size() - 1);
        assertEquals(at.getTimeInMillis(), (long) last.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(5, (int) alerts.get(alerts.size() - 1).getAsInteger(CalendarContract.Reminders.MINUTES));
    }
}
