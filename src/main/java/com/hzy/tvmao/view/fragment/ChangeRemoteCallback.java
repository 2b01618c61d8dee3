/*
 * Handles the answer to RemoteChanger.requestRemotes. When the answer holds at least one rid, it
 * stores a RemoteCodeCache in the changer, publishes the list on CurrentRemote, and opens the test
 * device screen through the changer.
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

/**
 * Result of requestRemotes: the dialog is hidden first on every path. No remotes and a failed request
 * each show their own toast.
 */
class ChangeRemoteCallback implements ResultCallback {
    final RemoteChanger changer;

    ChangeRemoteCallback(RemoteChanger changer) {
        this.changer = changer;
    }

    @Override
    public void onResult(ResponseBean response) {
        // This runs before the success check, so the dialog that showProgress opened is dismissed
        // on the failure path as well.
        changer.hideProgress();
        if (response.isSuccess()) {
            final RemoteList remoteList = (RemoteList) response.getData();
            // A null list and an empty rids list get the same toast. The null test comes first, so
            // rids is never read from a null list.
            if (remoteList == null || remoteList.rids.size() == 0) {
                DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_remotechange_tip),
                        0);
            } else {
                changer.remoteSelector = new RemoteCodeCache(remoteList.rids, 1);
                changer.remoteSelector.clear(); // 先清空id
                // 保存每个遥控器下面的全部list
                CurrentRemote.getInstance().remoteList = remoteList; // 将接口返回的数据保存起来
                // This is called only after CurrentRemote.remoteList has been assigned, so the
                // list is stored before the activity is started.
                changer.openTestDevice();
            }
        } else {
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_remotefragment_tip),
                    0);
        }
    }
}
