/*
 * Confirms a name typed in a dialog for a learned key. A non-empty name becomes the key's label,
 * and a note is computed from it. The activity then stores the key, the list refreshes and the
 * dialog closes. Empty input only shows a toast.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.device.IrModel;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

final class KeyNameInputClickListener implements View.OnClickListener {
    final LearnIRActivity activity;
    final EditText input;
    final IrModel.LearnResult key;
    final Dialog dialog;

    KeyNameInputClickListener(LearnIRActivity activity, EditText input, IrModel.LearnResult key, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = input.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            key.label = value;
            // Typed names get a note computed from the text, whereas a picked preset copies the
            // preset's own note (see LearnKeyPickClickListener).
            key.note = StringUtils.md5(value);
            activity.updateIrKey(key);
            activity.keyAdapter.notifyDataSetChanged();
            // Dismissing only on success keeps the dialog open for another try after the toast.
            dialog.dismiss();
        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_inputname));
        }
    }
}
