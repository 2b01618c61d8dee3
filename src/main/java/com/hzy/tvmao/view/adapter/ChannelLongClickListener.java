/*
 * Long-press handler for a channel row: it shows a confirm dialog with an OK title and a delete
 * question. It passes itself to DeleteConfirmListener2, so the confirmed delete uses the index
 * stored here.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class ChannelLongClickListener implements View.OnLongClickListener {
    final int position;
    final ChannelListAdapter adapter;

    ChannelLongClickListener(ChannelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogUtils.showConfirmDialog(adapter.context, TmApp
                        .getInstance().getResources().getString(R.string.text_keyname_ok),
                TmApp.getInstance().getResources().getString(
                        R.string.text_lineupedit_isdelete), new DeleteConfirmListener2(this));
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
