/*
 * Scrolls the menu's device list to the first device whose type IrDeviceManager reports as
 * selected, skipping null entries; if none match, the selection is left unchanged. For example,
 * with devices A, B where only B's type is selected, it calls setSelection(1).
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;

class SelectCurrentDeviceTask implements Runnable {

    final SlidingMenuRemoteFragment fragment;

    SelectCurrentDeviceTask(SlidingMenuRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 0; i < fragment.devices.size(); i++) {
            Device item = fragment.devices.get(i);
            if (null != item) {
                if (IrDeviceManager.getInstance().isSelectedDevice(
                        item.getType())) {
                    fragment.deviceList.setSelection(i);
                    break;
                }
            }
        }
    }
}
