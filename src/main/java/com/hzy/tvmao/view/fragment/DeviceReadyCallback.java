/*
 * Runs after the current IR panel has been saved. It builds the fragment's KeyBinder from the
 * panel's IR keys and binds it to the number pad, power, volume and navigation views. With no
 * panel or no IR data it returns early, and keyLayout keeps its previous value.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.seldeno.app.data.IrData;

class DeviceReadyCallback implements AsyncLoader.ResultCallback {
    final RemoteTvFragment fragment;

    DeviceReadyCallback(RemoteTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceLoaded(ResponseBean response) {
        IrData irData = fragment.irPannel == null ? null : fragment.irPannel.getIrData();
        if (irData == null) {
            return;
        }
        // keyLayout is shared with the drawer-close listener, which checks it before showing the
        // number pad button again.
        fragment.keyLayout = new KeyBinder(irData.keys);
        fragment.keyLayout.bindNumPad(fragment.numpadView, fragment.numpadButton);
        fragment.keyLayout.bindPower(fragment.powerText);
        fragment.keyLayout.bindVolume(fragment.volumeTwoKeyView);
        fragment.keyLayout.bindNavPad(fragment.navPad);
    }
}
