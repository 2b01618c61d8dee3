package com.hzy.tvmao.ir.device;

import com.b.irblaster.IRBlasterCallback;
import com.remote.ir.event.IrEventListener;

/**
 * Listener that ignores every IR event and every IR blaster callback. It holds its owner but
 * never uses it.
 */
class NoOpListener implements IrEventListener, IRBlasterCallback {
    final LgeIrDriver owner;

    NoOpListener(LgeIrDriver owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int data) {

    }

    @Override
    public void onComplete(int data) {

    }

    @Override
    public void onError(int data) {

    }


    @Override
    public void onStart() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onLearnComplete(int status) {

    }

    @Override
    public void onDeviceAdded(int deviceId) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

}
