/*
 * On ok, writes both picker values into a calendar holding the current time, passes the resulting
 * Date to the dialog's listener and closes the dialog.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

import java.util.Calendar;

class TimeOkClickListener implements View.OnClickListener {

    final ChooseTimeDialog dialog;

    TimeOkClickListener(ChooseTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int hour = dialog.hourPicker.getValue();
        int minute = dialog.minutePicker.getValue();

        // The date, hour of day and milliseconds keep the current time's values, since only two
        // fields are set below.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, hour);
        cal.set(Calendar.SECOND, minute);
        dialog.listener.onTimeSelected(cal.getTime());
        dialog.dismiss();
    }
}
