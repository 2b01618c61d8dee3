/*
 * Reacts to typing in the new-channel name field. A non-empty name enables the confirm icon and
 * replaces the dialog's info text with a fixed resource string, centered.
 */
package com.hzy.tvmao.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

class ChannelNameWatcher implements TextWatcher {
    final TextView hintText;
    final ImageView okIcon;
    final DialogManager outer;

    ChannelNameWatcher(DialogManager manager, ImageView paramImageView, TextView paramTextView) {
        this.outer = manager;
        this.okIcon = paramImageView;
        this.hintText = paramTextView;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // Spaces count as content here, unlike the trimmed check in the register dialog.
        if (!TextUtils.isEmpty(paramCharSequence)) {
            this.okIcon.setEnabled(true);
            // Clearing the text does not bring back the original hint.
            this.hintText.setGravity(Gravity.CENTER);
            this.hintText.setText(TmApp.getContext().getResources().getString(R.string.text_showdialog_csxt));
        } else {
            this.okIcon.setEnabled(false);
        }
    }
}
