/*
 * Keeps the register dialog's confirm button enabled only while the nickname field holds non-blank
 * text.
 */
package com.hzy.tvmao.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class ButtonToggleWatcher implements TextWatcher {
    private CharSequence charSequence;
    private int selectionStart;
    private int selectionEnd;
    final DialogManager outer;
    final Button button;
    final EditText editText;

    ButtonToggleWatcher(DialogManager manager, Button paramButton, EditText paramEditText) {
        this.outer = manager;
        this.button = paramButton;
        this.editText = paramEditText;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        this.selectionStart = this.editText.getSelectionStart();
        this.selectionEnd = this.editText.getSelectionEnd();
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        this.charSequence = paramCharSequence;
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        AppLogger.debug("变化");
        // The text is trimmed first, so input of only spaces keeps the button disabled.
        // RegisterSureClickListener still sends the untrimmed text.
        if (paramCharSequence.toString().trim().length() > 0) {
            this.button.setEnabled(true);
        } else {
            this.button.setEnabled(false);
        }
    }
}
