/*
 * Confirm button of the engine dialog: it applies the engine picked in the list, if there is one,
 * refreshes the activity's engine view and then always closes the dialog.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.utils.IrTypeRegistry;

/**
 * view.activity.ChooseIREngineActivity
 */
class IrEngineConfirmClickListener implements View.OnClickListener {
    final ChooseIREngineActivity activity;
    final ListView listView;
    final Dialog dialog;

    IrEngineConfirmClickListener(ChooseIREngineActivity activity, ListView listView, Dialog dialog) {
        this.activity = activity;
        this.listView = listView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // IrEngineItemSelectListener keeps the picked position in the list's tag; -1 means no
        // pick, and the tag must hold an Integer for this cast and unboxing to work.
        int index = (Integer) listView.getTag();
        if (index != -1) {
            IrTypeRegistry.setTypeAndRefresh(activity.engineList.get(index));
            activity.refreshEngineView();
        }
        dialog.dismiss();
    }
}
