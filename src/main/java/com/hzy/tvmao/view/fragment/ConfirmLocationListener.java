/*
 * Copies the picker's location into the fragment and, if one is chosen, restarts the area and
 * operator lookup. The dialog closes in both cases.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class ConfirmLocationListener implements View.OnClickListener {

    final ChooseStbFragment outer;

    ConfirmLocationListener(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.location = outer.areaPicker.getCurrentLocation();
        if (outer.location != null) {
            outer.queryOperatorsByLocation(outer.location);
        }
        outer.locationDialog.dismiss();
    }
}
