/*
 * Reports the outcome of a reply request as a toast, reading a TvInfo whose tvId selects the
 * outcome and whose name carries a message to display.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class ReplyCallback implements ResultCallback {

    final CommentsFragment fragment;

    ReplyCallback(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        if (responseBean.isSuccess() && responseBean.getData() != null) {
            TvInfo operationResult = (TvInfo) responseBean.getData();
            // tvId 0 shows name, or the hffail string when name is empty; tvId 1 shows the hfsuc
            // string and clears the input; any other value shows name as is.
            if (operationResult.tvId == 0) {
                if (!TextUtils.isEmpty(operationResult.name)) {
                    DialogUtils.showShortToast(operationResult.name);
                }
                else {
                    DialogUtils.showShortToast(TmApp.getContext().getResources()
                            .getString(R.string.text_commentdetail_hffail));
                }
            }
            else if (operationResult.tvId == 1) {
                DialogUtils.showShortToast(TmApp.getContext().getResources()
                        .getString(R.string.text_commentdetail_hfsuc));
                fragment.contentInput.setText("");
            }
            else {
                DialogUtils.showShortToast(operationResult.name);
            }
        }
        else {
            // A response that is unsuccessful or has no data gets the generic data-fail text.
            DialogUtils.showShortToast(TmApp.getContext().getResources()
                    .getString(R.string.text_stb_data_fail));
        }
    }
}
