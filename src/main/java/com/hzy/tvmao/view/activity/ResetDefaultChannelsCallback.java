/*
 * Finishes a reset to the default lineup. Loading is hidden in every case. On success, modifyState
 * is set to 0, LINEUP_CHANGED is broadcast and the editor reloads its channels.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;

class ResetDefaultChannelsCallback implements AsyncLoader.ResultCallback {
    final ResetDefaultChannelsClickListener parent;
    ResetDefaultChannelsCallback(ResetDefaultChannelsClickListener listener) {
        parent = listener;
    }

    @SuppressWarnings({ "unchecked"})
    @Override
    public void onResult(ResponseBean response) {
        parent.activity.hideLoading();
        if(response.isSuccess()) {
            // With modifyState at 0, SaveChannelsRunnable skips the server upload until another
            // edit sets it to 2.
            parent.activity.modifyState = 0;
            EventDispatcher.getInstance().dispatchType(NotificationType.LINEUP_CHANGED);
            parent.activity.reloadChannels();
        }
    }
}
