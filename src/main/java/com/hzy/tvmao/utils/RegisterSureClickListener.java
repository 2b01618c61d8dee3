/*
 * Confirms the register dialog: closes the manager's current dialog, sends the typed nickname
 * untrimmed for registration and clears the firstShowName flag that was set when the dialog
 * appeared.
 */
package com.hzy.tvmao.utils;

import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.keys.PrefKeys;

class RegisterSureClickListener implements android.view.View.OnClickListener {
    final EditText editText;
    final DialogManager outer;

    RegisterSureClickListener(DialogManager manager, EditText paramEditText) {
        this.outer = manager;
        this.editText = paramEditText;
    }

    @Override
    public void onClick(View paramView) {
        this.outer.dialog.dismiss();
        this.outer.registerUser(this.editText.getText().toString());
        PrefStore.getInstance().putBoolean(PrefKeys.firstShowName, false);
    }
}
