/*
 * Records the tapped engine position in the list view's tag without applying it;
 * IrEngineConfirmClickListener reads that tag when the user confirms, so tapping another row only
 * overwrites the stored position.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * view.activity.ChooseIREngineActivity
 */
class IrEngineItemSelectListener implements AdapterView.OnItemClickListener {
    final ChooseIREngineActivity activity;
    final ListView listView;

    IrEngineItemSelectListener(ChooseIREngineActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.setTag(position);
    }
}
