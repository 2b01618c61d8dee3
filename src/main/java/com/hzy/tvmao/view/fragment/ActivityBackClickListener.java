/*
 * Finishes the given remoter activity when its title-bar back area is tapped, unless the
 * activity's isBackHandled returns true.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
    final BaseRemoterActivity activity;

    ActivityBackClickListener(BaseRemoterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.isBackHandled()) {
            activity.finish();
        }
    }
}
