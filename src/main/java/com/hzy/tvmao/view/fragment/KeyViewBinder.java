/*
 * Runs once the current (main) panel has been saved. It builds a KeyBinder from that panel's IR
 * keys and attaches it to the fragment's numpad, channel, volume, navigation and power views.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.seldeno.app.data.IrData;

class KeyViewBinder implements AsyncLoader.ResultCallback {

    final RemoteStbFragment fragment;

    KeyViewBinder(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        IrData irCode = fragment.mainPannel == null ? null : fragment.mainPannel.getIrData();
        // With no main panel, no IR data or no key list, nothing is bound and any earlier
        // keyBinder stays in place.
        if (irCode != null && irCode.keys != null) {
            fragment.keyBinder = new KeyBinder(irCode.keys);
            fragment.keyBinder.bindNumpad(fragment.numpadView,
                    fragment.numpadButton);
            fragment.keyBinder.bindChannelKeys(fragment.channelKeys);
            fragment.keyBinder.bindVolumeKeys(fragment.volumeKeys);
            fragment.keyBinder.bindNavPad(fragment.navPad);
            fragment.keyBinder.bindPower(fragment.powerText);
        }
    }
}
