/*
 * Handles a search reply for SearchStbActivity. On success the results replace the activity's
 * stbs, go to the adapter, and the divider is shown. On failure a toast appears. The progress
 * dialog is dismissed in both cases.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.StbList;
import com.seldeno.atiy.R;

import java.util.List;

final class StbSearchCallback implements AsyncLoader.ResultCallback {
    final StbSearchWatcher parent;

    StbSearchCallback(StbSearchWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ResponseBean result) {
        if (result.isSuccess()) {
            // The unchecked cast assumes the data is a List of Stb. The same list object becomes
            // both stbs and the adapter's input.
            parent.activity.stbs = (List<StbList.Stb>) result.getData();
            parent.activity.stbAdapter.setStbList(parent.activity.stbs);
            parent.activity.divider.setVisibility(View.VISIBLE);
        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
        DialogUtils.dismissProgressDialog(parent.activity.progressDialog);
    }
}
