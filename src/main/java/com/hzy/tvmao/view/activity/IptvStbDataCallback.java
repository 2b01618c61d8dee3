/*
 * Handles the loaded set-top box list for the IPTV chooser: it closes the loading dialog, then on
 * success stores the list on the activity, adds it to the adapter and shows the list container. On
 * failure it shows a short toast instead.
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

/**
 * view.activity.ChooseIPTVSTBActivity
 */

class IptvStbDataCallback implements AsyncLoader.ResultCallback {
    final ChooseIPTVSTBActivity activity;

    IptvStbDataCallback(ChooseIPTVSTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        DialogUtils.dismissProgressDialog(activity.loadingDialog);
        if (response.isSuccess()) {
            // Kept on the activity because IptvStbItemClickListener reads the boxes from this list
            // by position.
            activity.stbList = (List<StbList.Stb>) response.getData();
            activity.adapter.addAll(activity.stbList);
            activity.listContainer.setVisibility(View.VISIBLE);
        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }
}
