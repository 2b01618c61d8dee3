/*
 * Gives each thread its own date formatter with a two-digit year, month and day joined by dashes.
 */
package com.hzy.tvmao.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ShortDateFormatLocal extends ThreadLocal
{

    @Override
    protected Object initialValue()
    {
        return createFormat();
    }

    protected SimpleDateFormat createFormat()
    {
        return new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
    }

}
