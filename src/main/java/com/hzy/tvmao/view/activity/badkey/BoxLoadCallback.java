/*
 * Finishes an async load for ChooseBoxBrokenKeyActivity by taking IR data from the secondary
 * panel, passing its keys to handleKeys and refreshing numpad visibility.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class BoxLoadCallback implements AsyncLoader.ResultCallback {
    final ChooseBoxBrokenKeyActivity activity;

    BoxLoadCallback(ChooseBoxBrokenKeyActivity p) {
        this.activity = p;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.activity.irData = this.activity.secondaryPannel.getIrData();
        if (this.activity.irData != null) {
            // isBusy is set before handleKeys runs, so handleKeys already sees it as true; without
            // data it becomes false.
            this.activity.isBusy = true;
            this.activity.handleKeys(this.activity.irData.keys);
        } else {
            this.activity.isBusy = false;
        }
        this.activity.updateNumpadVisibility();
    }
}
