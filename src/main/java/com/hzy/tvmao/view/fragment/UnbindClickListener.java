/*
 * Confirm action of the unbind dialog: unlinks the sub panel from the main panel through
 * IrDeviceManager, then reloads the device so both panels and the menu are fetched again.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Pannel;

class UnbindClickListener implements View.OnClickListener {

    final RemoteStbFragment fragment;

    UnbindClickListener(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IrDeviceManager.getInstance().unlinkPannel((Pannel) fragment.mainPannel,
                (Pannel) fragment.subPannel);
        fragment.loadDevice();
    }
}
