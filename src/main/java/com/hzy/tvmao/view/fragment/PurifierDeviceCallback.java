/*
 * Runs when the air purifier fragment's panel save reports back, copying that panel's IR data into
 * the fragment's irData field without reading the response.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class PurifierDeviceCallback implements AsyncLoader.ResultCallback {

    final AirPurifierRemoteFragment fragment;

    PurifierDeviceCallback(AirPurifierRemoteFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onResult(ResponseBean response) {
        fragment.irData = fragment.pannel.getIrData();
        if (fragment.irData != null) {
        }
    }
}
