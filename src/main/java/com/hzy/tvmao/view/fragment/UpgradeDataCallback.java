package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

/**
 * The remote's data fetched again for an upgrade: it replaces the device's data and the panel is
 * reloaded; on failure the upgrade view shows its retry page.
 */
class UpgradeDataCallback implements AsyncLoader.ResultCallback {
    final RemoteAcFragment fragment;

    UpgradeDataCallback(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        IrDataList list = responseBean.isSuccess() && responseBean.getData() instanceof IrDataList
                ? (IrDataList) responseBean.getData() : null;
        if (list != null && list.getIrDataList() != null && list.getIrDataList().size() > 0) {
            IrData data = list.getIrDataList().get(0);
            if (IrDeviceManager.getInstance().replaceKey(fragment.deviceId, data, 52)) {
                fragment.upgradeView.setVisibility(View.GONE);
                fragment.onAction();
                return;
            }
        }
        fragment.upgradeFlipper.setDisplayedChild(1);
    }
}
