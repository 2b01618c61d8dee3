/*
 * Starts restoring the default channel table. With a network connection and a current device that
 * has an IR panel, it shows loading and asks ChannelDao to load and save lineup data in the
 * panel's sort order; the result arrives in ResetDefaultChannelsCallback. Without a network, it
 * shows a toast instead.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.NetworkUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

/*
* 恢复默认频道表
 */
class ResetDefaultChannelsClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2 activity;

    ResetDefaultChannelsClickListener(ChannelListEditorActivityV2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.resetChtbOk);
        AppLogger.debug("恢复默认频道表");
        if (NetworkUtils.refreshConnected()) {
            Device d = IrDeviceManager.getInstance().getCurrentDevice();
            // With no device or no panel, the click only logs and reports analytics, and no
            // loading is shown.
            if (null != d && null != d.findIrPannel()) {
                activity.showLoading(false);
                // fromBurn is false only for brand ids -1234 and -1235.
                boolean fromBurn = d.getBrandId() != -1234 && d.getBrandId() != -1235;
                ChannelDao.getInstance().loadLineupDataAndSave(d.findIrPannel().getSortOrder(), fromBurn, new ResetDefaultChannelsCallback(this));
            }
        } else {
            DialogUtils.showToastAsync(activity, TmApp.getInstance().getResources().getString(R.string.text_lineupedit_neterror), Toast.LENGTH_SHORT);
        }
    }
}
