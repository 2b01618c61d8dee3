/*
 * Handles the OK button of the bind-TV dialog. It reads the row index stored as the list's tag and
 * links the fragment's current panel to the chosen device's IR panel. It then reruns the
 * fragment's setup through onFail, closes the dialog and reports an analytics event.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;

import java.util.List;

class BindTvConfirmListener implements View.OnClickListener {
    final List devices;
    final Dialog dialog;
    final BoxIrRemoteFragment owner;
    final ListView tvlist;

    BindTvConfirmListener(BoxIrRemoteFragment fragment, ListView listView, List list, Dialog dialog) {
        this.owner = fragment;
        this.tvlist = listView;
        this.devices = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) this.tvlist.getTag()).intValue();
        // -1 is the tag set when the dialog opens, meaning no row was tapped yet, so the dialog
        // simply stays open.
        if (intValue == -1) {
            return;
        }
        Device device = (Device) this.devices.get(intValue);
        IrDeviceManager.getInstance().linkPannel(this.owner.pannel, device.findIrPannel());
        this.owner.onFail();
        this.dialog.dismiss();
        com.hzy.tvmao.utils.Analytics.reportEventInContext(this.owner.getActivity(), com.hzy.tvmao.keys.StatKeys.remoteBrand);
    }
}
