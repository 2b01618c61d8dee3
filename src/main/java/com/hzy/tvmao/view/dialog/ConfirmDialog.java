/*
 * Holds a message, an optional checkbox and two buttons, and reports a ConfirmResult carrying the
 * checkbox state through BaseDialog's confirm or cancel path. Each setter stores its value and,
 * once onCreate has looked up the views, also pushes it to the view, so setters work both before
 * and after the first show. onCreate replays the stored values into the newly found views.
 * Separate listener classes handle the button clicks and read the package-visible checkbox field.
 */
package com.hzy.tvmao.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.seldeno.atiy.R;

public class ConfirmDialog extends BaseDialog<ConfirmDialog.ConfirmResult> {

    CompoundButton.OnCheckedChangeListener checkListener;
    String checkBoxText;
    CheckBox checkBox;
    String content;
    String cancelText;
    String confirmText;
    /**
     * Visibility flag for the checkbox, not its checked state; the default false hides it.
     */
    boolean checked;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setCancelText(String text) {
        this.cancelText = text;
        if (cancelView != null) {
            cancelView.setText(text);
        }
    }

    public void setCheckBoxText(String text) {
        this.checkBoxText = text;
        if (checkBox != null) {
            checkBox.setText(text);
        }
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }

    /**
     * The parameter controls visibility only: true shows the checkbox, false removes it from the
     * layout with GONE.
     */
    public void setCheckBoxVisible(boolean checked) {
        this.checked = checked;
        if (checkBox != null) {
            checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkListener = listener;
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_dialog);

        contentView = (TextView) findViewById(R.id.tv_content);
        checkBox = (CheckBox) findViewById(R.id.cb_extra);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);

        setCheckBoxVisible(this.checked);
        setCheckListener(this.checkListener);
        setContent(this.content);
        // Null button texts are skipped so the layout's own labels stay. Content and checkbox text
        // are applied even when null.
        if (cancelText != null) {
            setCancelText(cancelText);
        }
        if (this.confirmText != null) {
            setConfirmText(confirmText);
        }
        setCheckBoxText(this.checkBoxText);

        cancelView.setOnClickListener(new ConfirmCancelClickListener(this));
        confirmView.setOnClickListener(new ConfirmOkClickListener(this));
    }

    public static class ConfirmResult {
        /**
         * Whether the checkbox was ticked at the moment a button was pressed.
         */
        public final boolean checked;

        public ConfirmResult(boolean checked) {
            this.checked = checked;
        }
    }
}
