/*
 * Applies a preset choice to a learned key. The list view's tag holds the chosen index into keys.
 * On a choice, the key copies that preset's label and note, the preset is marked selected, the
 * activity stores the key, and the list refreshes before the dialog closes.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.device.IrModel;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

final class LearnKeyPickClickListener implements View.OnClickListener {
    final LearnIRActivity activity;
    final ListView listView;
    final IrModel.LearnResult[] keys;
    final IrModel.LearnResult key;
    final Dialog dialog;

    LearnKeyPickClickListener(LearnIRActivity activity, ListView listView, IrModel.LearnResult[] keys, IrModel.LearnResult key, Dialog dialog) {
        this.activity = activity;
        this.listView = listView;
        this.keys = keys;
        this.key = key;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The tag must already hold an Integer when the button is clicked; -1 marks that nothing
        // has been picked.
        int index = (int) listView.getTag();
        if (index != -1) {
            IrModel.LearnResult selected = keys[index];
            key.label = selected.label;
            key.note = selected.note;
            // This flag is what KeyDeleteClickListener clears again when the key is removed.
            selected.selected = true;
            activity.updateIrKey(key);
            activity.keyAdapter.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            // With no choice the dialog stays open and a toast asks for one.
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_conrtrolkey));
        }
    }
}
