package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.IrData;

import java.util.ArrayList;

/**
 * Runs when the panel is saved again after the AC's data was replaced: takes the new data, starts
 * from a fresh state for it and redraws the screen.
 */
class IrLoadCallback implements AsyncLoader.ResultCallback {
    final RemoteAcFragment fragment;

    IrLoadCallback(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        fragment.irData = fragment.pannel.getIrData();
        if (fragment.irData != null) {
            fragment.upgradeIndex = fragment.irData.rid;
            fragment.acManager.initIRData(fragment.irData.rid, fragment.irData.exts, fragment.irData.keys);
            ArrayList<IrData.IrKey> expandArray = fragment.acManager.getExpandKeys(fragment.irData.keys);
            if (expandArray.size() == 0) {
                fragment.slidingDrawer.setVisibility(View.INVISIBLE);
            } else {
                fragment.slidingDrawer.setVisibility(View.VISIBLE);
                fragment.adapter.setKeys(expandArray);
            }
            fragment.refreshAll();
        }
    }
}
