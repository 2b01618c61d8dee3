/*
 * Stores the tapped row position as the list view's tag, where the bind dialog's OK listener later
 * reads it to pick the device to bind.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class BindTvItemClickListener implements AdapterView.OnItemClickListener {

    final BoxIrRemoteFragment owner;

    final ListView listView;

    BindTvItemClickListener(BoxIrRemoteFragment f, ListView l) {
        owner = f;
        listView = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.setTag(position);
    }

}
