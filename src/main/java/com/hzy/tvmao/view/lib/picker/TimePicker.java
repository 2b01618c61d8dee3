package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time picker of the custom time dialog: the platform's TimePicker (current hour and minute).
 */
public class TimePicker extends android.widget.TimePicker {

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
