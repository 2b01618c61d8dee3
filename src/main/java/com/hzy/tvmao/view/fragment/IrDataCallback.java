/*
 * Receives one IR code set fetched for a search row, stores it as a named device, selects it, and
 * returns to MainActivity after finishing all activities. remote is the clicked RemoteInfo, and
 * its key, areaId and model label the stored device. The fragment is reached through
 * listener.fragment, and its savedIrId holds the new id. A result that is not IrData skips storage
 * but still dismisses the dialog and navigates.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.bean.RemoteInfo;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.MainActivity;
import com.seldeno.app.data.IrData;

class IrDataCallback implements AsyncLoader.ResultCallback {
    final SearchItemClickListener listener;
    final RemoteInfo remote;

    IrDataCallback(final SearchItemClickListener listener, final RemoteInfo remote) {
        super();
        this.listener = listener;
        this.remote = remote;
    }

    @Override
    public void onDataResult(final ResponseBean responseBean) {
        if (responseBean.getData() instanceof IrData) {
            final IrData irData = (IrData)responseBean.getData();
            if (this.listener.fragment.brand.type == 5) {
                int irType;
                // For type 5 the stored device type comes from irData.type: 1 becomes 51, 2
                // becomes 52, and anything else -1. Other types store brand.type directly.
                if (irData.type == 1) {
                    irType = 51;
                }
                else if (irData.type == 2) {
                    irType = 52;
                }
                else {
                    irType = -1;
                }
                this.listener.fragment.savedIrId = IrDeviceManager.getInstance().addNamedKey((IrData)responseBean.getData(), this.remote.key, irType, this.remote.areaId, this.remote.model);
            }
            else {
                this.listener.fragment.savedIrId = IrDeviceManager.getInstance().addNamedKey((IrData)responseBean.getData(), this.remote.key, this.listener.fragment.brand.type, this.remote.areaId, this.remote.model);
            }
            // IR_LEARNED is dispatched after every store, whatever id addNamedKey returned; only
            // selectDevice depends on the id being above -1.
            EventDispatcher.getInstance().dispatchType(NotificationType.IR_LEARNED);
            if (this.listener.fragment.savedIrId > -1) {
                IrDeviceManager.getInstance().selectDevice(this.listener.fragment.savedIrId);
            }
            ReportManager.getInstance().reportIrData(irData.rid, this.listener.fragment.brand.type, this.remote.areaId, -1, -1);
        }
        DialogUtils.dismissProgressDialog(this.listener.fragment.progressDialog);
        final int type = this.listener.fragment.brand.type;
        if (this.listener.fragment.brand.type == 5 && responseBean.getData() instanceof IrData && ((IrData)responseBean.getData()).type != 1 && ((IrData)responseBean.getData()).type == 2) {
        }
        // Navigation happens for any response, including one carrying no IrData.
        this.listener.fragment.startActivity(new Intent(this.listener.fragment.getActivity(), MainActivity.class));
        AppManager.getInstance().finishAllActivities();
    }
}
