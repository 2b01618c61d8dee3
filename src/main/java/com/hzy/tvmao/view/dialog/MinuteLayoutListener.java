/*
 * Once the minute picker has a height, sets the second label's top margin to centre the label
 * against the picker, then unregisters so this runs once.
 */
package com.hzy.tvmao.view.dialog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class MinuteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChooseTimeDialog dialog;

    MinuteLayoutListener(ChooseTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dialog.secondLabel.getLayoutParams();
        // Example: a 300-pixel picker and a 40-pixel label give 150 - 20 = 130 pixels of margin.
        lp.topMargin = dialog.minutePicker.getHeight() / 2 - dialog.secondLabel.getHeight() / 2;
        dialog.secondLabel.setLayoutParams(lp);
        dialog.minutePicker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
