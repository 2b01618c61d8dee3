/*
 * Runs when IrDeviceManager.savePannel calls back. It copies the panel's IR data into the fragment
 * and, if that data exists, binds its keys through setKeyPadKeys. The response is not inspected.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;

class KeysLoadedCallback2 implements ResultCallback {
    final RemoteProjectorFragment fragment;

    KeysLoadedCallback2(RemoteProjectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult( ResponseBean response ) {
        fragment.irData = fragment.pannel.getIrData();
        if( fragment.irData != null ) {
            fragment.setKeyPadKeys(fragment.irData.keys);
        }
    }
}
