/*
 * Receives the result of a remote-data request made from AcNostateRemoteFragment. It always
 * dismisses that fragment's loading dialog first. On success it opens the AC test activity in
 * remote-change mode with the returned IR data list, name and type. On failure it shows the
 * response message as a toast.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.seldeno.app.data.IrDataList;

class IrDataRequestCallback implements com.hzy.tvmao.control.AsyncLoader.ResultCallback {
    final AcNostateRemoteFragment owner;
    final String name;
    final int type;

    IrDataRequestCallback(AcNostateRemoteFragment fragment, String str, int i) {
        this.owner = fragment;
        this.name = str;
        this.type = i;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        com.hzy.tvmao.utils.ui.DialogUtils.dismissProgressDialog(this.owner.loadingDialog);
        if (responseBean.isSuccess()) {
            IrDataList irDataList = (IrDataList) responseBean.getData();
            TestACIRActivity.start(this.owner.getActivity(), this.name, this.type, TestACIRActivity.ACTION_REMOTE_CHANGE, irDataList);
        } else {
            com.hzy.tvmao.utils.ui.DialogUtils.showToastAsync(this.owner.getActivity(), responseBean.getRespMsg(), 0);
        }
    }
}
