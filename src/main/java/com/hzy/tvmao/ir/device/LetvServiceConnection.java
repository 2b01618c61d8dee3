/*
 * Links the LetvIrDevice binding to its proxy. When the service connects, the binder is wrapped in
 * the owner's ControlBinderProxy, which makes sendIr usable. A disconnect is only logged.
 */
package com.hzy.tvmao.ir.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LetvServiceConnection implements ServiceConnection {
    final LetvIrDevice owner;


    LetvServiceConnection(LetvIrDevice owner) {
        this.owner = owner;
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        System.out.println("Honor.onServiceConnected");

        // ControlBinderProxy is an inner class, so it needs the owner instance to be built.
        owner.remoteProxy = owner.new ControlBinderProxy(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        System.out.println("Honor.onServiceDisconnected");

    }
}
