/*
 * Holds shared thread-local formatters and small helpers that format epoch milliseconds with them.
 * Each thread gets its own formatter instance from the matching ThreadLocal subclass.
 */
package com.hzy.tvmao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2
{
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatLocal();
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatLocal();
    public static final ThreadLocal<SimpleDateFormat> timeFormat = new TimeFormatLocal();
    public static final ThreadLocal<SimpleDateFormat> shortDateFormat = new ShortDateFormatLocal();

    /**
     * Formats in the formatter's time zone, which is the default zone for the formatters created
     * in this package.
     */
    public static String formatDate(long l, SimpleDateFormat simpleDateFormat)
    {
        return simpleDateFormat.format(new Date(l));
    }

    /**
     * Uses the hour:minute pattern on a 24-hour clock. For example, a time of 9:05 pm formats as
     * "21:05".
     */
    public static String formatTime(long date)
    {
        return formatDate(date, timeFormat.get());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
