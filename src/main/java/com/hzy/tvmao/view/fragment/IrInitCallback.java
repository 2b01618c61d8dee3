/*
 * Load callback for RemoteAcFragment that sets up the air-conditioner remote once the IR data is
 * ready. It ignores the response bean and reads irData from the fragment's pannel, so a null
 * irData makes the callback do nothing. Otherwise it records rid as upgradeIndex and passes rid,
 * exts and keys to acManager. It then clears this device's older saved model state and restores
 * the V3 state string. Next it shows or hides the sliding drawer for the expand keys, refreshes
 * the whole UI, and 100 ms later posts an IrUpgradeTask that holds this callback.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.app.data.IrData;

import java.util.ArrayList;

class IrInitCallback implements AsyncLoader.ResultCallback {
    final RemoteAcFragment fragment;

    IrInitCallback(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        fragment.irData = fragment.pannel.getIrData();
        if(fragment.irData != null) {
            fragment.upgradeIndex = fragment.irData.rid;
            AppLogger.debug("keys大小：" + fragment.irData.keys.size());
            fragment.acManager.initIRData(fragment.irData.rid, fragment.irData.exts, fragment.irData.keys);
            // The older model-state key for this device is dropped before the V3 one is read, so
            // only the V3 string is restored into acManager.
            PrefStore.getInstance().remove(PrefKeys.acModelStateKey + fragment.deviceId);
            // Falls back to an empty string when nothing has been saved for this deviceId.
            String result = PrefStore.getInstance().getString(PrefKeys.acV3ModelStateKey + fragment.deviceId, "");
            AppLogger.debug("获取保存的：" + result);
            fragment.acManager.setACStateV2FromString(result);
            ArrayList<IrData.IrKey> expandArray = fragment.acManager.getExpandKeys(fragment.irData.keys);
            // With no expand keys the drawer is set INVISIBLE, which keeps its layout space, and
            // the adapter keeps whatever keys it had.
            if(expandArray.size() == 0) {
                fragment.slidingDrawer.setVisibility(View.INVISIBLE);
            } else {
                fragment.slidingDrawer.setVisibility(View.VISIBLE);
                fragment.adapter.setKeys(expandArray);
            }

            // refreshAll runs after the state has been restored, so the controls show the saved
            // state.
            fragment.refreshAll();
            // Posted only on the non-null irData path, and after refreshAll has run.
            TaskExecutor.postDelayed(new IrUpgradeTask(this), 100L);
        }
    }
}
