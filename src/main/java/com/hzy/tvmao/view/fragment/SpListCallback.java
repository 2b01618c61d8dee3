/*
 * Ends the lookup chain started in AreaIdCallback, reaching the fragment through that callback's
 * outer field. The progress dialog closes in both branches. On a successful, non-null response,
 * spList becomes the server list plus the DVBS row and the operator message is shown. Otherwise
 * the existing list is cleared down to just the DVBS row, a toast is shown and the message is
 * hidden.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.SpList;
import com.seldeno.atiy.R;

class SpListCallback implements AsyncLoader.ResultCallback {
    final AreaIdCallback callback;

    SpListCallback(AreaIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean resp) {
        DialogUtils.dismissProgressDialog(callback.outer.progressDialog);
        if (resp.isSuccess() && resp.getData() != null) {
            SpList spList = (SpList) resp.getData();
            // The server's list object itself becomes spList, so the DVBS row is appended to that
            // same list.
            callback.outer.spList = spList.spList;
            callback.outer.spList.add(callback.outer.createDvbsItem());
            callback.outer.opAdapter.setSpList(callback.outer.spList);
            callback.outer.opMsgView.setVisibility(View.VISIBLE);
        } else {
            if (callback.outer.spList != null) {
                callback.outer.spList.clear();
            }
            callback.outer.spList.add(callback.outer.createDvbsItem());
            DialogUtils.showToastNow(TmApp.getInstance().getResources().getString(R.string.city_more_wait));
            callback.outer.opMsgView.setVisibility(View.GONE);
            callback.outer.opAdapter.setSpList(callback.outer.spList);
        }
    }
}
