/*
 * Handles the DVB-S remote list requested by RemoteChanger.requestRemoteList, following the same
 * steps as ChangeRemoteCallback. It hides the progress dialog, then shows one toast on failure and
 * another when no rids came back. Otherwise it caches the rids in the changer, stores the list on
 * CurrentRemote and opens the test device screen.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.remote.RemoteCodeCache;
import com.seldeno.app.data.RemoteList;
import com.seldeno.atiy.R;

class RemoteListCallback2 implements ResultCallback {
    final RemoteChanger changer;

    RemoteListCallback2(RemoteChanger changer) {
        this.changer = changer;
    }

    @Override
    public void onResult(ResponseBean response) {
        changer.hideProgress();
        if (response.isSuccess()) {
            final RemoteList remoteList = (RemoteList) response.getData();
            // The null test comes before the size test, so rids is never read from a null list.
            if (remoteList == null || remoteList.rids.size() == 0) {
                DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_remotechange_tip),
                        0);
            } else {
                changer.remoteSelector = new RemoteCodeCache(remoteList.rids, 1);
                changer.remoteSelector.clear(); // 先清空id
                // 保存每个遥控器下面的全部list
                CurrentRemote.getInstance().remoteList = remoteList;
                changer.openTestDevice();
            }
        } else {
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_remotefragment_tip),
                    0);
        }
    }
}
