package com.hzy.tvmao.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread 24-hour "HH:mm" formatter.
 */
final class TimeFormatLocal extends ThreadLocal
{

    @Override
    protected Object initialValue()
    {
        return createFormat();
    }

    protected SimpleDateFormat createFormat()
    {
        return new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

}
