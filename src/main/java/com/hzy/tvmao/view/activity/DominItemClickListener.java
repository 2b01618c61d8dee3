/*
 * Stores the tapped row's entry from domains, looked up by position, as the activity's
 * selectedDomain. Saving happens only in DominConfirmClickListener.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

class DominItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseDominActivity activity;
    DominItemClickListener(ChooseDominActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedDomain = activity.domains.get(position);
    }
}
