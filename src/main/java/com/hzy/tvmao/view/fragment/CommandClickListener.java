/*
 * Handles taps on command grid cells. It reads the key code from the tapped view's tag, broadcasts
 * it as a REMOTE_KEY_CLICK event when the fragment's position is below 2, and in every case sends
 * it as an IR command through the fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;

class CommandClickListener implements View.OnClickListener {
    final RemoteAirNoStateFragment fragment;

    CommandClickListener(RemoteAirNoStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.position < 2) {
            String fkey = (String)v.getTag();
            EventDispatcher. Event evnet = new EventDispatcher.Event(NotificationType.REMOTE_KEY_CLICK, fkey);
            EventDispatcher.getInstance().dispatch(evnet);
        }
        String fkey = (String)v.getTag();
        fragment.sendCommand(fkey);

    }
}
