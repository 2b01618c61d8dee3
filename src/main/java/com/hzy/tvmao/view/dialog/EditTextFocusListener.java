/*
 * Moves the cursor to the end of the model field whenever that field gains focus, so typing
 * appends to a prefilled model.
 */
package com.hzy.tvmao.view.dialog;

import android.view.View;

class EditTextFocusListener
        implements View.OnFocusChangeListener {

    private final SaveRemoteDialog dialog;

    EditTextFocusListener(SaveRemoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.modelEdit.setSelection(dialog.modelEdit.getText().length());
        }
    }
}
