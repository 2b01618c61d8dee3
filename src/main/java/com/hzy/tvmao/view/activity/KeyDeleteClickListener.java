/*
 * Deletes one key from the learned key list, releases the matching preset so it can be picked
 * again, and refreshes the list.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrKeyPresets;
import com.hzy.tvmao.ir.device.IrModel;

final class KeyDeleteClickListener implements View.OnClickListener {
    final LearnIRActivity.KeyListAdapter adapter;
    final int position;

    KeyDeleteClickListener(LearnIRActivity.KeyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // remove(position) deletes the entry and also returns it; its fkey finds the matching
        // entry in learnedKeys. position must still be valid when the click happens.
        IrModel.LearnResult key = IrKeyPresets.findKeyByCode(
                adapter.activity.irData.keys.remove(position).fkey,
                adapter.activity.learnedKeys);
        if (key != null) {
            key.selected = false;
        }
        adapter.activity.keyAdapter.notifyDataSetChanged();
    }
}
