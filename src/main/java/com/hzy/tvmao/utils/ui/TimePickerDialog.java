/*
 * Dialog for choosing a TV guide time with three choices: now, prime time today, or a custom day
 * and time from a second dialog. Every choice is broadcast as a TIME_SELECTED event whose data is
 * a string: "0" for now, today's day-format string plus "2000", or the month-format string
 * followed by a two-digit day, hour and minute. onCreate sets the layout and a width of 90% of the
 * screen, then calls the TaskCallback methods in a fixed order: onBegin finds the views, onDone
 * wires the clicks and onFail writes the current time into the title.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.callback.TaskCallback;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.hzy.tvmao.view.lib.picker.TimePicker;
import com.seldeno.atiy.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 时间选择
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener,
        TaskCallback {

    private View currentTimeButton, primeTimeButton, otherTimeButton,
            cancelButton;
    private TextView currentTimeTitle;
    /**
     * Sizes weekDays and is the number of days offered; the picker's maximum of 2 equals dayCount
     * minus one.
     */
    private int dayCount = 3;
    private String[] weekDays = new String[dayCount];

    public TimePickerDialog(Context context) {
        super(context, R.style.dialog_common_transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_tvwall_choosetime);
        Display d = ((WindowManager) TmApp.getInstance()
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px wide display gives a dialog 972 px wide.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度的0.9
        getWindow().setAttributes(p); // 设置生效

        super.onCreate(savedInstanceState);
        // onBegin must run first because onDone and onFail use the views it looks up.
        onBegin();
        onDone();
        onFail();
    }

    @Override
    public void onBegin() {
        currentTimeButton = findViewById(R.id.choosetime_currenttime);
        primeTimeButton = findViewById(R.id.choosetime_primetime);
        otherTimeButton = findViewById(R.id.choosetime_othertime);
        cancelButton = findViewById(R.id.choosetime_cancle);
        currentTimeTitle = (TextView) findViewById(R.id.choosetime_currenttime_title);
    }


    @Override
    public void onDone() {
        currentTimeButton.setOnClickListener(this);
        primeTimeButton.setOnClickListener(this);
        otherTimeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    @Override
    public void onFail() {
        // Shows the moment the dialog was created; the title is not refreshed afterwards.
        currentTimeTitle.setText(TimeUtils.formatTime(new Date()));
    }

    @Override
    public void onClick(View v) {
        String time = null;
        switch (v.getId()) {
            case R.id.choosetime_currenttime:
                // 选择当前时间
                Analytics.reportDeviceActionAlt(StatKeys.twTimeChoose);
                time = "0";
                break;
            case R.id.choosetime_primetime:
                // 点击黄金时间
                Analytics.reportDeviceActionAlt(StatKeys.twTimeChoose);
                // The prime-time string is today's date in dayFormat followed by "2000", for
                // example the day string plus 20:00.
                time = TimeUtils.dayFormat.get().format(
                        new Date()) + "2000";
                break;
            case R.id.choosetime_othertime:
                // 点击自定义时间
                Analytics.reportDeviceActionAlt(StatKeys.twTimeChoose);
                // The custom picker is a separate Dialog, so it stays open after this one is
                // dismissed.
                showOtherTimePicker();
                dismiss();
                return;
            case R.id.choosetime_cancle:
                // 取消点击
                Analytics.reportDeviceActionAlt(StatKeys.twTimeCancel);
                dismiss();
                return;
        }
        Analytics.reportDeviceActionAlt(StatKeys.tvTime);
        EventDispatcher.Event e = new EventDispatcher.Event(
                NotificationType.TIME_SELECTED, time);
        EventDispatcher.getInstance().dispatch(e);
        dismiss();
    }

    private void showOtherTimePicker() {
        final Dialog otherDialog = new Dialog(getContext(),
                R.style.dialog_common_transparent);
        View contents = UiUtils.inflateLayoutFromContext(
                R.layout.dialog_tvwall_choosetime_picker, getContext());

        final NumberPicker np = (NumberPicker) contents
                .findViewById(R.id.dialog_choosetime_numberPicker);
        // 设置NumberPicker的最值，这里决定了NumberPicker能显示得内容
        np.setMinValue(0);
        // Values 0 to 2 match the three labels in weekDays, and each value is a day offset from
        // today.
        np.setMaxValue(2);

        // Fills weekDays before it is handed to the picker as display values.
        buildDayMap();
        np.setDisplayedValues(weekDays);

        final TimePicker tpicker = (TimePicker) contents
                .findViewById(R.id.dialog_choosetime_timePicker);

        View otherButton = contents.findViewById(R.id.dialog_choosetime_ok);
        View cancelButton = contents
                .findViewById(R.id.dialog_choosetime_cancel);
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交
                Analytics.reportDeviceActionAlt(StatKeys.twTimeCustomOk);

                Calendar selected = Calendar.getInstance();
                // The offset is added with Calendar, so the month rolls over; for example, today
                // the 30th of a 30-day month plus 2 gives the 2nd of the next month.
                selected.add(Calendar.DATE, np.getValue());
                String curDate = TimeUtils.monthFormat.get().format(selected.getTime());
                int day = selected.get(Calendar.DATE);
                // Example: day 2, hour 9 and minute 5 append "02", "09" and "05" to the month
                // string, giving month plus "020905".
                String date = curDate + formatTwoDigits(day)
                        + formatTwoDigits(tpicker.getCurrentHour())
                        + formatTwoDigits(tpicker.getCurrentMinute());

                EventDispatcher.Event e = new EventDispatcher.Event(
                        NotificationType.TIME_SELECTED, date);
                EventDispatcher.getInstance().dispatch(e);
                otherDialog.dismiss();
                Analytics.reportDeviceActionAlt(StatKeys.tvTime);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                Analytics.reportDeviceActionAlt(StatKeys.twTimeCustomCancel);
                otherDialog.dismiss();
            }
        });

        otherDialog.setContentView(contents);

        Display d = ((WindowManager) TmApp.getInstance()
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        LayoutParams p = otherDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度的0.9
        otherDialog.getWindow().setAttributes(p); // 设置生效
        otherDialog.show();
    }

    final String formatTwoDigits(int number) {
        // Pads the values 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12".
        return number < 10 ? "0" + number : "" + number;
    }

    /**
     * 构造三天的时间选择
     */
    private HashMap<String, Integer> buildDayMap() {
        // The capacity is only an initial size; the map grows as needed for all three entries.
        HashMap<String, Integer> map = new HashMap<String, Integer>(dayCount - 1);
        Calendar calendar;
        for (int i = 0; i < dayCount; i++) {
            calendar = Calendar.getInstance();
            // Keeps the current time of day and moves the date forward by i; a lenient Calendar
            // rolls over, so January 31 plus 1 becomes February 1.
            calendar.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE) + i);
            map.put(TimeUtils.getWeekByIndex(calendar.get(Calendar.DAY_OF_WEEK)),
                    calendar.get(Calendar.DATE));
            // Each picker label is the weekday name for that day, taken from its DAY_OF_WEEK.
            weekDays[i] = TimeUtils.getWeekByIndex(calendar.get(Calendar.DAY_OF_WEEK));
            AppLogger.debug("getWeekbyIndex: "
                    + TimeUtils.getWeekByIndex(calendar.get(Calendar.DAY_OF_WEEK))
                    + " DAY_OF_MONTH: " + calendar.get(Calendar.DATE));
        }
        return map;
    }

}
