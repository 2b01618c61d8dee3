/*
 * Once the hour picker has a laid-out height, sets the minute label's top margin so the label's
 * centre lines up with the picker's centre, then unregisters so this runs only once.
 */
package com.hzy.tvmao.view.dialog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HourLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChooseTimeDialog dialog;

    HourLayoutListener(ChooseTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dialog.minuteLabel.getLayoutParams();
        // Example: a 300-pixel picker and a 40-pixel label give 150 - 20 = 130 pixels of margin.
        lp.topMargin = dialog.hourPicker.getHeight() / 2 - dialog.minuteLabel.getHeight() / 2;
        dialog.minuteLabel.setLayoutParams(lp);
        dialog.hourPicker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
