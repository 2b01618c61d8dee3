/*
 * Handles the result of searchDvbs. On a successful, non-null response it closes the progress
 * dialog, sets up CurrentRemote with the DVBS name, the fragment's area id, op 0 and spId -1235,
 * and then opens TestDeviceIRActivityV2.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.seldeno.app.data.RemoteList;
import com.seldeno.atiy.R;

/**
 * On a failed or empty response the progress dialog closes and a toast says the data failed.
 */
class DvbsCallback implements AsyncLoader.ResultCallback {

    final ChooseStbFragment outer;

    DvbsCallback(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ResponseBean resBean) {
        if (resBean.isSuccess() && resBean.getData() != null) {
            RemoteList remoteList = (RemoteList) resBean.getData();
            DialogUtils.dismissProgressDialog(outer.progressDialog);
            // Unlike onRemoteLoaded, this path passes no match_area bundle to the test screen. The
            // -1235 id is the same one createDvbsItem assigns.
            CurrentRemote.getInstance().initRemote(1, outer.getActivity().getString(R.string.dvbrsname), outer.areaId, 0,
                    -1235, (RemoteList) resBean.getData());
            AppManager.getInstance().startActivityOfClass(outer.getActivity(), TestDeviceIRActivityV2.class);
        } else {
            DialogUtils.dismissProgressDialog(outer.progressDialog);
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }
}
