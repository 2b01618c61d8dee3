/*
 * After an asynchronous load, rereads IR data from the DrawerRemoteFragment's panel and passes its
 * keys to setExtKeys. Null data leaves the extra keys unchanged.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class KeysLoadedCallback implements AsyncLoader.ResultCallback {

    final DrawerRemoteFragment fragment;

    KeysLoadedCallback(DrawerRemoteFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onResult(ResponseBean response) {
        this.fragment.irData = this.fragment.pannel.getIrData();
        if (this.fragment.irData != null) {
            this.fragment.setExtKeys(this.fragment.irData.keys);
        }
    }
}
