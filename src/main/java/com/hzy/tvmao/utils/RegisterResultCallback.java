/*
 * Handles the nickname-change result. It reads the returned TvInfo's tvId as a result code and its
 * name as a message from the server.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class RegisterResultCallback implements AsyncLoader.ResultCallback {
    final String nickname;
    final DialogManager outer;

    RegisterResultCallback(DialogManager manager, String nickname) {
        this.outer = manager;
        this.nickname = nickname;
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        if (responseBean.isSuccess()) {
            // A successful response with no data is ignored, and a failed response is ignored too.
            if (responseBean.getData() == null) {
                return;
            }

            TvInfo operationResult = (TvInfo) responseBean.getData();
            // 0 means failure: the server's message is shown, or a generic failure string when the
            // message is empty.
            if (operationResult.tvId == 0){
                if (!"".equals(operationResult.name)) {
                    DialogUtils.showShortToast(operationResult.name);
                } else {
                    DialogUtils.showShortToast(TmApp.getContext().getResources().getString(R.string.text_showdialog_fail));
                }
            } else if (operationResult.tvId == 1) {
                DialogUtils.showShortToast(TmApp.getContext().getResources().getString(R.string.text_showdialog_success));
                // The nickname goes into the manager's currentUser, which is then saved through
                // userRepository. An empty nickname skips the extra toast and the save.
                this.outer.currentUser.userName = nickname;

                if (!TextUtils.isEmpty(this.outer.currentUser.userName)) {
                    AppLogger.debug("用户名：" + this.outer.currentUser.userName);
                    DialogUtils.showShortToast(TmApp.getContext().getResources().getString(R.string.text_showdialog_addsuc));
                    this.outer.userRepository.updateUser(this.outer.currentUser);
                }

            } else {
                // Any other code shows only the server's message.
                DialogUtils.showShortToast(operationResult.name);
            }
        }
    }
}
