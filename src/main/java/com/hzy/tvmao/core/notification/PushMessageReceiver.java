package com.hzy.tvmao.core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.hzy.tvmao.model.db.dao.PushMessageDao;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.StringUtils;

/**
 * Receives the push service's custom messages (a reply, vote comment or like for the user) and
 * keeps each one unread in the jpushmessage table, where the message list and the personal
 * centre's badge read it. The content type is the message kind (1-5, as NotifyMessages parses
 * it), the message the payload's JSON.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        int type = StringUtils.parseIntOrZero(intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE));
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        AppLogger.debug("push message " + type + ": " + message);
        if (type > 0 && message != null) {
            PushMessageDao.getInstance().saveMessage(type, message);
        }
    }
}
