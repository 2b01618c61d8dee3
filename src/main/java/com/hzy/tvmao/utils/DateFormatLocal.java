/*
 * Gives each thread its own date formatter with a four-digit year, month and day joined by dashes,
 * because SimpleDateFormat instances are not thread-safe.
 */
package com.hzy.tvmao.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateFormatLocal extends ThreadLocal
{

    @Override
    protected Object initialValue()
    {
        return createFormat();
    }

    protected SimpleDateFormat createFormat()
    {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

}
