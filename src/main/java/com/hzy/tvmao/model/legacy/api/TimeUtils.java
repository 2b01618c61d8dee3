package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.utils.DateUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for programs, comments and the AC timer. The "yyyy-MM-dd" and "HH:mm"
 * formatters are those of {@link DateUtils2}; "now" is the server-synced time of
 * {@link ServerTimeHelper}.
 */
public class TimeUtils {
    /** "yyyy-MM-dd" */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = DateUtils2.dateFormat;
    /** "yyyyMM", the prefix of the "yyyyMMddHHmm" time choice */
    public static final ThreadLocal<SimpleDateFormat> monthFormat = formatLocal("yyyyMM");
    /** "yyyyMMdd", the prefix of the "yyyyMMddHHmm" time choice */
    public static final ThreadLocal<SimpleDateFormat> dayFormat = formatLocal("yyyyMMdd");
    /** "yyyyMMddHHmm", the time choice */
    public static final ThreadLocal<SimpleDateFormat> timeChoiceFormat = formatLocal("yyyyMMddHHmm");

    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = formatLocal("yyyy-MM-dd HH:mm");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long DAY = 24L * 3600 * 1000;

    private static ThreadLocal<SimpleDateFormat> formatLocal(final String pattern) {
        return new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.CHINA);
            }
        };
    }

    public static long currentTimeMillis() {
        return DateUtils2.currentTimeMillis();
    }

    /** Now as the server sees it. */
    public static long getCurrentTime() {
        return currentTimeMillis() + ServerTimeHelper.getOffset();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** "HH:mm" of a time in milliseconds. */
    public static String format(Long millis) {
        return DateUtils2.formatTime(millis);
    }

    /** "HH:mm" */
    public static String formatTime(Date date) {
        return DateUtils2.timeFormat.get().format(date);
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm[:ss]" text; the text itself when it is not one. */
    public static String formatTime(String dateTime) {
        Date d = parseDateTime(dateTime);
        return d == null ? dateTime : formatTime(d);
    }

    /**
     * A time in milliseconds: a point in time (past a year from the epoch) as "HH:mm", with its
     * day when it is not today and full is set; a duration as "H小时m分钟" (full) or "HH:mm".
     */
    public static String formatTime(long millis, boolean full) {
        if (millis > 365 * DAY) {
            Date d = new Date(millis);
            return full && !isSameDay(d, new Date(getCurrentTime()))
                    ? dateTimeFormat.get().format(d).substring(5) : formatTime(d);
        }
        long minutes = millis / 60000;
        if (full) {
            return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟";
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public static String formatTime(int millis, boolean full) {
        return formatTime((long) millis, full);
    }

    /** The AC timer's text: the same as {@link #formatTime(long, boolean)}. */
    public static String formatDisplayTime(long millis, boolean full) {
        return formatTime(millis, full);
    }

    /** "HH:mm" of a time or a duration in milliseconds. */
    public static String formatShortTime(long millis) {
        return formatTime(millis, false);
    }

    /** "今天 HH:mm", "明天 HH:mm", else "yyyy-MM-dd HH:mm". */
    public static CharSequence formatTime(String date, String time) {
        Date d = parseDateTime(date + " " + time);
        if (d != null) {
            String day = relativeDay(d);
            if (day != null) {
                return day + " " + time;
            }
        }
        return date + " " + time;
    }

    /** "今天 HH:mm", "明天 HH:mm", else "MM-dd 周X HH:mm". */
    public static CharSequence formatPlayTime(String date, String time) {
        Date d = parseDateTime(date + " " + time);
        if (d == null) {
            return date + " " + time;
        }
        String day = relativeDay(d);
        return (day != null ? day : date.substring(5) + " " + WEEK[dayOfWeek(d) - 1]) + " " + time;
    }

    /** Header of a day's programs: "今天", "明天", else "MM-dd 周X". */
    public static String formatDayTitle(Date date) {
        String day = relativeDay(date);
        return day != null ? day : dateFormat.get().format(date).substring(5) + " " + WEEK[dayOfWeek(date) - 1];
    }

    /** "yyyy-MM-dd" */
    public static String formatDay(Date date) {
        return dateFormat.get().format(date);
    }

    /** "M月d日 周X", with the year when it is not this year. */
    public static String formatDate(Date date) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return (c.get(Calendar.YEAR) != year ? c.get(Calendar.YEAR) + "年" : "")
                + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 "
                + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    /** A "yyyy-MM-dd[ HH:mm[:ss]]" text as {@link #formatDate(Date)}; other text as it is. */
    public static String formatDate(String date) {
        Date d = parseDateTime(date);
        if (d == null && date != null) {
            try {
                d = dateFormat.get().parse(date);
            } catch (ParseException e) {
                return date;
            }
        }
        return d == null ? date : formatDate(d);
    }

    /** "yyyy-MM-dd HH:mm" (seconds, if any, are ignored); null when the text is not one. */
    public static Date parseDateTime(String text) {
        if (text == null) {
            return null;
        }
        try {
            return dateTimeFormat.get().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Name of a Calendar.DAY_OF_WEEK (1 = Sunday). */
    public static String getWeekByIndex(int dayOfWeek) {
        return WEEK[(dayOfWeek + 6) % 7];
    }

    private static int dayOfWeek(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    private static boolean isSameDay(Date a, Date b) {
        return dateFormat.get().format(a).equals(dateFormat.get().format(b));
    }

    /** "今天" or "明天" for a date of today or tomorrow, else null. */
    private static String relativeDay(Date d) {
        Date now = new Date(getCurrentTime());
        if (isSameDay(d, now)) {
            return "今天";
        }
        return isSameDay(d, new Date(now.getTime() + DAY)) ? "明天" : null;
    }
}
