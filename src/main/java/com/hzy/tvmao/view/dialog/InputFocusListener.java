/*
 * When the brand text field gains focus, moves the cursor to the end of any text already in it.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {

    final SaveRemoteDialog owner;

    InputFocusListener(SaveRemoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.brandEdit.setSelection(owner.brandEdit.getText().length());
        }
    }
}
