/*
 * IR-data listener that passes each received IrData to the activity's sendIrData only when it was
 * built with reloadOnLoad true. When reloadOnLoad is false, it ignores the data.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.seldeno.app.data.IrData;

class ReplaceKeyLoadCallback implements TestReplaceBrokenKeyActivity.IrDataListener {
    final boolean reloadOnLoad;
    final TestReplaceBrokenKeyActivity activity;

    ReplaceKeyLoadCallback(TestReplaceBrokenKeyActivity p, boolean reloadOnLoad) {
        this.activity = p;
        this.reloadOnLoad = reloadOnLoad;
    }

    @Override
    public void onIrData(IrData irData) {
        if (this.reloadOnLoad) {
            this.activity.sendIrData(irData);
        }
    }
}
