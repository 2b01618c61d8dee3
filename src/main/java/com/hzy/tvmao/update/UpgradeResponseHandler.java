/*
 * Receives the upgrade query result and reports it in three ways. It sets
 * AboutActivity.hasNewVersion and calls the optional callback. When an upgrade exists, it also
 * launches AppUpgradeActivity with the upgrade info under the same extra key that initData reads.
 */
package com.hzy.tvmao.update;

import android.content.Context;
import android.content.Intent;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.PluginBean;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.view.activity.AboutActivity;

class UpgradeResponseHandler implements AsyncLoader.ResultCallback {
    final Context context;
    final UpgradeManager.UpgradeCallback callback;
    final UpgradeManager manager;

    UpgradeResponseHandler(UpgradeManager paramUpgradeManager, UpgradeManager.UpgradeCallback paramUpgradeCallback, Context paramContext) {
        this.manager = paramUpgradeManager;
        this.callback = paramUpgradeCallback;
        this.context = paramContext;
    }

    @Override
    public void onResponse(ResponseBean paramResponseBean) {
        if (paramResponseBean.isSuccess()) {
            PluginBean localPluginBean = (PluginBean) paramResponseBean.getData();
            if (this.callback != null) {
            }
            // 如果存在升级
            if (localPluginBean.info == null) {
                AboutActivity.hasNewVersion = false;
                if (this.callback != null) {
                    this.callback.onResult(false);
                }

            } else {
                AboutActivity.hasNewVersion = true;
                if (this.callback != null) {
                    this.callback.onResult(true);
                }
                // PluginInfo travels as a Serializable extra, and AppUpgradeActivity casts it
                // back.
                Intent localIntent = new Intent(this.context, AppUpgradeActivity.class);
                localIntent.putExtra("params_upgrade_data", localPluginBean.info);
                this.context.startActivity(localIntent);
            }
        } else {
            // A failed response leaves hasNewVersion unchanged; only the callback's onError
            // reports it.
            AppLogger.debug("\u66f4\u65b0\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
            if (this.callback != null) {
                this.callback.onError();
            }
        }
    }
}
