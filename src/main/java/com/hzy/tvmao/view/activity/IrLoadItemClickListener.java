/*
 * Item click handler that passes the tapped row's position straight to ActivityLauncher.launch, so
 * the row order must match what launch expects for each index.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.ActivityLauncher;

/**
 * view.activity.ChooseIRLoadActivity
 */

class IrLoadItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseIRLoadActivity activity;

    IrLoadItemClickListener(ChooseIRLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityLauncher.launch(position);
    }
}
