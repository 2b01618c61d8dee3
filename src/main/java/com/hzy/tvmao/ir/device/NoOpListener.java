package com.hzy.tvmao.ir.device;

import com.remote.ir.event.IrEventListener;

/**
 * Listener that ignores every IR event. It holds its owner but never uses it.
 */
class NoOpListener implements IrEventListener {
    final ExternalIrDevice owner;

    NoOpListener(ExternalIrDevice owner) {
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

}
