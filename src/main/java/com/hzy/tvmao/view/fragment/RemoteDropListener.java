/*
 * Applies a drag-sort drop to the menu fragment's device list through its adapter, then saves the
 * devices and reports an analytics event. A drop where from equals to does nothing.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.lib.dslv.DragSortListView;

class RemoteDropListener implements DragSortListView.DropListener {

    final SlidingMenuRemoteFragment fragment;

    RemoteDropListener(SlidingMenuRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            // Removing and then inserting moves one item: moving from 0 to 2 on A, B, C gives B,
            // C, A.
            Device item = fragment.remoteAdapter.getItem(from);
            fragment.remoteAdapter.remove(item);
            fragment.remoteAdapter.insert(item, to);
            IrDeviceManager.getInstance().saveDevices(
                    fragment.devices);
            Analytics.reportEventInContext(fragment.getActivity(), StatKeys.remoteDiscard);
        }
    }
}
