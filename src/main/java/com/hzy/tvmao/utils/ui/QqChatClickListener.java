/*
 * Opens a QQ chat with the configured number when clicked, and shows a toast if no installed app
 * can handle the link.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ServiceConfig;

class QqChatClickListener implements View.OnClickListener {

    final FavoriteManager manager;

    QqChatClickListener(FavoriteManager helper) {
        manager = helper;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ServiceConfig.qqUin;// QQ号
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TmApp.getInstance().startActivity(intent);
        } catch (Exception e) {
            // Starting the intent fails when no app handles the mqqwpa scheme, and that failure
            // lands here.
            e.printStackTrace();
            DialogUtils.showShortToast("您当前的手机没有安装QQ");
        }
    }
}
