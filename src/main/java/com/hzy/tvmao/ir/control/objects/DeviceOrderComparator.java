/*
 * Orders devices ascending by their order field for DeviceManager.getDevices.
 */
package com.hzy.tvmao.ir.control.objects;

import java.util.Comparator;

/**
 * Comparator of devices ordered by the 'order' field ascendly.
 */
class DeviceOrderComparator implements Comparator {
    final DeviceManager manager;

    DeviceOrderComparator(DeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareOrder((Device) o1, (Device) o2);
    }

    /**
     * Returns the difference of the two orders; for orders 3 and 5 it gives -2, so the device with
     * order 3 comes first.
     */
    public int compareOrder(Device lhs, Device rhs) {
        return lhs.getOrder() - rhs.getOrder();
    }

}
