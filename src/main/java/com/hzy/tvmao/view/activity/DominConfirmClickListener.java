/*
 * Saves the domain chosen through DominItemClickListener under PrefKeys.domainsKey, then exits the
 * app through AppManager.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.AppManager;

class DominConfirmClickListener implements View.OnClickListener {
    final ChooseDominActivity activity;
    DominConfirmClickListener(ChooseDominActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        PrefStore.getInstance().putString(PrefKeys.domainsKey, activity.selectedDomain);
        AppManager.getInstance().exitApp();
    }
}
