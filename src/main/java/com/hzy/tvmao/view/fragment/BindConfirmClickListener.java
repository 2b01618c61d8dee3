/*
 * Handles the OK button of the bind dialog. It reads the row index that ChoiceItemClickListener
 * stored in the list's tag and links the chosen device's IR panel to the fragment's main panel. It
 * then reloads the fragment, closes the dialog and reports an analytics event.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

import java.util.List;

class BindConfirmClickListener implements View.OnClickListener {

    final RemoteStbFragment fragment;

    final ListView listView;

    final List devices;

    final Dialog dialog;

    BindConfirmClickListener(RemoteStbFragment fragment, ListView listView, List devices, Dialog dialog) {
        this.fragment = fragment;
        this.listView = listView;
        this.devices = devices;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts the tag at -1, so with no row picked the click does nothing and the
        // dialog stays open.
        int index = (Integer) listView.getTag();
        if (index != -1) {
            // The devices list and the dialog rows were built in the same order, so the row index
            // also indexes the device.
            Device device = (Device) devices.get(index);
            IRPannel tvPannel = device.findIrPannel();
            IrDeviceManager.getInstance().linkPannel(
                    fragment.mainPannel, tvPannel);
            fragment.onFail();
            dialog.dismiss();
            Analytics.reportEventInContext(fragment.getActivity(),
                    StatKeys.remoteBrand);
        }
    }

}
