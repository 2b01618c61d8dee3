/*
 * Runs when the light fragment's panel save reports back. It copies the panel's IR data into the
 * fragment and, when that data exists, builds a KeyBinder over its keys. The power, power-on and
 * power-off views are then bound to that KeyBinder.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.KeyBinder;

class LightLoadCallback implements AsyncLoader.ResultCallback {

    LightLoadCallback(LightRemoteFragment f) {
        this.fragment = f;
    }

    final LightRemoteFragment fragment;

    @Override
    public void onDeviceLoaded(ResponseBean response) {
        fragment.irData = fragment.pannel.getIrData();
        if (fragment.irData != null) {
            fragment.keyBinder = new KeyBinder(fragment.irData.keys);
            fragment.keyBinder.bind(fragment.powerView);
            fragment.keyBinder.bind(fragment.powerOnView);
            fragment.keyBinder.bind(fragment.powerOffView);
        }
    }
}
