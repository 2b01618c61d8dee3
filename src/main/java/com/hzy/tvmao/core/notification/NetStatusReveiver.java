/*
 * Reacts to broadcasts by reading the current connection flag and network type. Listeners are
 * notified only when either value differs from the last one recorded. That recorded state and the
 * listener list are static, so they are shared by every receiver instance. Before the first
 * broadcast, lastState is null, so the first non-null type always triggers a notification.
 */
package com.hzy.tvmao.core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * 仅在连接状态或网络类型变化时通知监听者
 */
public class NetStatusReveiver extends BroadcastReceiver {
    private static boolean lastConnected = false;
    private static NetworkUtils.NetworkType lastState;
    private static ArrayList<NetStatusListener> listeners = new ArrayList<NetStatusReveiver.NetStatusListener>();
    
    public static interface NetStatusListener {
        public void onNetStatusChanged(boolean connected, NetworkUtils.NetworkType type);
    }

    /**
     * Listeners are never removed, and adding the same one twice makes it receive each change
     * twice.
     */
    public static void addListener(NetStatusListener l) {
        listeners.add(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean connected = NetworkUtils.refreshConnected();
        final NetworkUtils.NetworkType nt = NetworkUtils.getNetworkType();
        AppLogger.info("Old:" + lastConnected + "<------->New:" + connected);
        // For example, if connected stays true but the type changes, listeners are still notified.
        if ((lastConnected != connected) || (lastState != nt)) {
            lastConnected = connected;
            lastState = nt;
            for (NetStatusListener l : listeners) {
                l.onNetStatusChanged(lastConnected, NetworkUtils.getNetworkType());
            }
        }
    }

}
