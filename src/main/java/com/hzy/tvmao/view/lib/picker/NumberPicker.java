package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number picker of the dialogs: the platform's NumberPicker (min, max, value and the
 * displayed values).
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
