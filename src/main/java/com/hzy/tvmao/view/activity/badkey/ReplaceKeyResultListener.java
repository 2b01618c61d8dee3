/*
 * Applies a chosen replacement. From the candidate's loaded IR data it takes the first key, sets
 * the panel position to hint, pushes the whole data set into the current panel and closes the test
 * screen.
 */
package com.hzy.tvmao.view.activity.badkey;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.fragment.BaseRemoteFragment;
import com.seldeno.app.data.IrData;

class ReplaceKeyResultListener implements TestReplaceBrokenKeyActivity.IrDataListener {
    final ReplaceYesClickListener listener;

    ReplaceKeyResultListener(ReplaceYesClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIrData(IrData irData) {

        if (irData.keys != null && irData.keys.size() > 0) {
            IrData.IrKey irKey = irData.keys.get(0);
            AppLogger.debug("replace to fkey:" + irKey.fkey);
            // A blank fkey stops here with a toast, leaving the panel unchanged and the screen
            // open.
            if (StringUtils.isBlank(irKey.fkey)) {
                DialogUtils.showShortToast("fkey is empty");
            } else {
                // The custom key position, when present, wins over the key's own fkey.
                BaseRemoteFragment.pendingHintFkey = listener.activity.customKeyPosition != null ? listener.activity.customKeyPosition : irKey.fkey;
                IrDeviceManager.getInstance().getCurrentPannel().updateIrData(irData);

                listener.activity.finish();
            }
        } else {
            // With null or empty keys it only logs, and the screen stays open.
            AppLogger.debug("irdata.keys:" + irData.keys + ",irdata.keys.size():" + (irData.keys != null ? irData.keys.size() : 0));
        }
    }
}
