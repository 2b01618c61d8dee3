/*
 * Retry handler: it hides the failure row that LocationFetchListener shows and starts a fresh
 * location request through the fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class AgainClickListener implements View.OnClickListener {

    final ChooseStbFragment outer;

    AgainClickListener(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.locationLayout.setVisibility(View.GONE);
        outer.startLocation();
        //重新请求定位
    }
}
