package com.hzy.tvmao.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread "yyyy-MM-dd HH:mm" formatter with the China locale.
 */
final class DateTimeFormatLocal extends ThreadLocal
{

    @Override
    protected Object initialValue()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

}
