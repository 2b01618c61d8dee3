/*
 * Handles the IR code list requested by loadRemotesByName. It dismisses the progress dialog, then
 * starts TestACIRActivity in add mode with the brand name, brand id and list, or shows a toast
 * when the list is empty.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.seldeno.app.data.IrDataList;

class IrDataListCallback implements AsyncLoader.ResultCallback {
    final BrandChooseFragment fragment;
    final String key;
    final int typeId;

    IrDataListCallback(final BrandChooseFragment fragment, final String key, final int typeId) {
        super();
        this.fragment = fragment;
        this.key = key;
        this.typeId = typeId;
    }

    @Override
    public void onDataResult(final ResponseBean responseBean) {
        DialogUtils.dismissProgressDialog(this.fragment.progressDialog);
        if (responseBean.isSuccess()) {
            final IrDataList list = (IrDataList)responseBean.getData();
            if (list.getIrDataList().size() == 0) {
                DialogUtils.showShortToast("\u6682\u65e0\u8be5\u54c1\u724c\u7684\u9065\u63a7\u5668");
            }
            else {
                TestACIRActivity.start(this.fragment.getActivity(), this.key, this.typeId, TestACIRActivity.ACTION_REMOTE_ADD, list);
            }
        }
        else {
            // On failure the toast text is the server's response message, shown through
            // showToastAsync.
            DialogUtils.showToastAsync(this.fragment.getActivity(), responseBean.getRespMsg(), 0);
        }
    }
}
