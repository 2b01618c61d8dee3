/*
 * Gives the new-channel name field input focus when it is tapped.
 */
package com.hzy.tvmao.utils;

import android.view.View;
import android.widget.EditText;

class FocusClickListener implements android.view.View.OnClickListener {
    final EditText editText;
    final DialogManager outer;

    FocusClickListener(DialogManager manager, EditText editText)
    {
        this.outer = manager;
        this.editText = editText;
    }

    @Override
    public void onClick(View paramView)
    {
        this.editText.requestFocus();
    }
}
