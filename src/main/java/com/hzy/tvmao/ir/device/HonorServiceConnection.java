/*
 * Receives the binding result for HonorIrDriver and wraps the service binder in the driver's
 * HonorControlProxy so that sendIr can use it. A disconnect is only printed.
 */
package com.hzy.tvmao.ir.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class HonorServiceConnection implements ServiceConnection {
    final HonorIrDriver owner;

    HonorServiceConnection(HonorIrDriver owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

        System.out.println("Honor.onServiceConnected");
        // Needs owner.new because HonorControlProxy is an inner class of HonorIrDriver.
        owner.proxy = owner.new HonorControlProxy(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        System.out.println("Honor.onServiceDisconnected");
    }
}
