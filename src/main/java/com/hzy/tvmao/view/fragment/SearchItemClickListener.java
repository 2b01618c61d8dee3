/*
 * Handles taps in the search result list, where position 0 is the header and other positions map
 * to history_data.get(position - 1). Rows with spId 1, as built by onSearchTextChanged, are brands
 * and follow the brand-list path, using areaId as the brand id. Rows with spId 0 fetch one IR code
 * by typeId through dataLoader unless version is 1, and other spId values do nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.bean.RemoteInfo;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.DialogUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final BrandChooseFragment fragment;

    SearchItemClickListener(final BrandChooseFragment brandChooseFragment) {
        super();
        this.fragment = brandChooseFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        if (position > 0) {
            Analytics.reportDeviceAction(this.fragment.brand.type);
            final RemoteInfo remoteInfo = this.fragment.history_data.get(position - 1);
            switch (remoteInfo.spId) {
                case 1: {
                    if (this.fragment.brand.type == 5) {
                        ReportManager.getInstance().reportUserAction("ac_br_choose");
                        this.fragment.loadRemotesByName(remoteInfo.areaId, remoteInfo.key);
                        break;
                    }
                    if (this.fragment.brand.type == 2) {
                        ReportManager.getInstance().reportUserAction("tv_br_choose");
                    }
                    // position is passed on so that handleRemoteResult, with isg false during a
                    // search, reads the same row from history_data.
                    this.fragment.loadRemotes(this.fragment.brand.type, remoteInfo.areaId, position);
                    break;
                }
                case 0: {
                    if (remoteInfo.version != 1) {
                        DialogUtils.showProgressDialog(this.fragment.progressDialog);
                        this.fragment.dataLoader.fetchIrCode(String.valueOf(remoteInfo.typeId), new IrDataCallback(this, remoteInfo));
                        break;
                    }
                    break;
                }
            }
        }
    }
}
