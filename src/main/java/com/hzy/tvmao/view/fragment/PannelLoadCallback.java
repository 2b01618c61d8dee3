/*
 * Runs after the current panel is saved and copies its IR data into the fragment. With data
 * present it sets hasIrKeys and binds the keys to the pad views; otherwise it clears the flag, so
 * onClick records nothing.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class PannelLoadCallback implements AsyncLoader.ResultCallback {

    final BoxIrRemoteFragment owner;

    PannelLoadCallback(BoxIrRemoteFragment f) {
        owner = f;
    }
    
    @Override
    public void onResult(ResponseBean response) {
        owner.irData = owner.pannel.getIrData();
        if (owner.irData != null) {
            owner.hasIrKeys = true;
            owner.showKeyHelper(owner.irData.keys);
        } else {
            owner.hasIrKeys = false;
        }
    }

}
