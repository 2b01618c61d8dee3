/*
 * Confirms a rebind: unlinks the current panel from its sub-panel, then reruns the fragment's
 * setup so the panels, keys and menu reload.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Pannel;

class RebindPannelClickListener implements View.OnClickListener {

    final BoxIrRemoteFragment owner;

    RebindPannelClickListener(BoxIrRemoteFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        IrDeviceManager.getInstance().unlinkPannel((Pannel) owner.pannel, (Pannel) owner.subPannel);
        owner.onFail();
    }

}
