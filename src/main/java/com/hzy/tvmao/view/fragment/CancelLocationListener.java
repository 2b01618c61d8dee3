/*
 * Closes the manual location dialog without reading the picker, so the fragment's location and
 * area id stay as they were.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class CancelLocationListener implements View.OnClickListener {

    final ChooseStbFragment outer;

    CancelLocationListener(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.locationDialog.dismiss();
    }
}
