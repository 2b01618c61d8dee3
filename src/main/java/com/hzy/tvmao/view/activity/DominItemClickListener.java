package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the clicked domain by list position; nothing is saved until confirm.
 */
class DominItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseDominActivity activity;
    DominItemClickListener(ChooseDominActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.selectedDomain = (String) activity.domains.get(arg2);
    }
}
