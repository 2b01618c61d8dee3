/*
 * Receives the result of the fan fragment's panel save and copies the panel's IR data into the
 * fragment's irData field once the load reports back.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class FanLoadCallback implements AsyncLoader.ResultCallback {

    FanLoadCallback(FanRemoteFragment f) {
        this.fragment = f;
    }

    final FanRemoteFragment fragment;

    @Override
    public void onDeviceLoaded(ResponseBean response) {
        fragment.irData = fragment.pannel.getIrData();
        if (fragment.irData != null) {

        }

    }
}
