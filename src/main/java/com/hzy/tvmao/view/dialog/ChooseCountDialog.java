/*
 * Shows a titled dialog with a number picker limited to 1 through 999 and two buttons. Separate
 * click-listener classes handle the buttons and read this dialog's package-visible fields: cancel
 * only dismisses, while ok hands the picked value to a CountListener. The title must be set before
 * the dialog is first shown, because onCreate is the only place it is copied into the view. The
 * window width is set to 77% of the default display width.
 */
package com.hzy.tvmao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.seldeno.atiy.R;

public class ChooseCountDialog extends Dialog {

    /**
     * May be null; the ok handler then dismisses the dialog without reporting a count.
     */
    CountListener listener;
    NumberPicker countPicker;

    private TextView okView;
    private TextView cancelView;

    String title;

    public ChooseCountDialog(Context context) {
        super(context, R.style.dialog_common_transparent);
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slr_camera_choose_count);

        TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        countPicker = (NumberPicker) findViewById(R.id.et_choose_count);
        countPicker.setMinValue(1);
        countPicker.setMaxValue(999);

        cancelView = (TextView) findViewById(R.id.dialog_choosetime_cancel);
        okView = (TextView) findViewById(R.id.dialog_choosetime_ok);

        cancelView.setOnClickListener(new CountCancelClickListener(this));
        okView.setOnClickListener(new CountOkClickListener(this));

        applyWidth();
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    private void applyWidth() {
        WindowManager wm = (WindowManager) TmApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 720-pixel display gives 720 * 0.77 = 554.4, truncated to 554 pixels.
        lp.width = (int) (display.getWidth() * 0.77);
        getWindow().setAttributes(lp);
    }

    public interface CountListener {
        void onCountSelected(int count);
    }
}
