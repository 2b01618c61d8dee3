/*
 * Stores the tapped row position in the list view's tag, where BindConfirmClickListener reads it
 * when OK is pressed; the row highlight itself comes from the list's single-choice mode.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final RemoteStbFragment fragment;

    final ListView listView;

    ChoiceItemClickListener(RemoteStbFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.setTag(position);
    }
}
