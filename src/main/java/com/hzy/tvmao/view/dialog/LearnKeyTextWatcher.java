package com.hzy.tvmao.view.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the finish button of the key-name dialog only while a name is typed.
 */
class LearnKeyTextWatcher implements TextWatcher {

    final LearnKeyDialog dialog;

    LearnKeyTextWatcher(LearnKeyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.finishButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
