package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.seldeno.app.data.IrDataList;

/**
 * The brand's AC remotes for "change remote": closes the loading dialog, then opens the AC
 * matching screen with them, or shows the server message.
 */
class IrLearnCallback implements AsyncLoader.ResultCallback {
    final RemoteAcFragment fragment;
    final String brandName;
    final int brandId;

    IrLearnCallback(RemoteAcFragment fragment, String brandName, int brandId) {
        this.fragment = fragment;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        DialogUtils.dismissProgressDialog(fragment.loadingDialog);
        if (responseBean.isSuccess()) {
            TestACIRActivity.start(fragment.getActivity(), brandName, brandId, TestACIRActivity.ACTION_REMOTE_CHANGE,
                    (IrDataList) responseBean.getData());
        } else {
            DialogUtils.showToastAsync(fragment.getActivity(), responseBean.getRespMsg(), 0);
        }
    }
}
