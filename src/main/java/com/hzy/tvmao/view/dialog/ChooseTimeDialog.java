/*
 * Shows a titled dialog with two number pickers, each ranging 0 to 59, plus ok and cancel buttons.
 * Separate listener classes handle the buttons and read this dialog's package-visible fields.
 * After the first layout, two one-shot layout listeners set a label's top margin so it is
 * vertically centred against a picker. The title must be set before the first show, because
 * onCreate is the only place it is copied into the view. The window is 77% of the default display
 * width.
 */
package com.hzy.tvmao.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.seldeno.atiy.R;

import java.util.Date;

public class ChooseTimeDialog extends AlertDialog {

    /**
     * The ok handler calls this without a null check, so setListener must be called before the
     * user can press ok.
     */
    TimeListener listener;

    TextView minuteLabel;
    TextView secondLabel;
    NumberPicker hourPicker;
    NumberPicker minutePicker;

    private TextView okView;
    private TextView cancelView;

    String title;

    public ChooseTimeDialog(Context context) {
        super(context, R.style.dialog_common_transparent);
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slr_camera_choose_time);

        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        titleView.setText(title);

        cancelView = (TextView) findViewById(R.id.dialog_choosetime_cancel);
        okView = (TextView) findViewById(R.id.dialog_choosetime_ok);
        hourPicker = (NumberPicker) findViewById(R.id.np_hour);
        minuteLabel = (TextView) findViewById(R.id.tv_tag_minite);
        minutePicker = (NumberPicker) findViewById(R.id.np_min);
        secondLabel = (TextView) findViewById(R.id.tv_tag_second);

        hourPicker.setMaxValue(59);
        hourPicker.setMinValue(0);

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);

        cancelView.setOnClickListener(new TimeCancelClickListener(this));
        okView.setOnClickListener(new TimeOkClickListener(this));

        applyWidth();

        // Picker and label heights are only known after layout, so the label offsets are computed
        // in global layout callbacks rather than here.
        minutePicker.getViewTreeObserver().addOnGlobalLayoutListener(
                new MinuteLayoutListener(this));
        hourPicker.getViewTreeObserver().addOnGlobalLayoutListener(new HourLayoutListener(this));
    }

    private void applyWidth() {
        WindowManager wm = (WindowManager) TmApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.77);
        getWindow().setAttributes(lp);
    }

    public interface TimeListener {
        void onTimeSelected(Date date);
    }
}
