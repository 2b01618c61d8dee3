/*
 * Keeps the in-memory list of devices loaded from DeviceDao, each with its pannels loaded, and
 * tracks the current device. The current device's type is saved in PrefStore as a float so
 * getCurrentDevice can restore it later. The list must be loaded through loadDevices or getDevices
 * before a current device is chosen.
 */
package com.hzy.tvmao.ir.control.objects;

import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.dao.DeviceDao;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 设备管理类
 */
public class DeviceManager {

    /**
     * 数据库保存所有的设备
     */
    private List<Device> devices;

    private Device currentDevice;

    // 从数据库中加载遥控器数据
    public void loadDevices() {
        devices = DeviceDao.getInstance().getDevices();
        if (devices != null) {
            for (Device d : devices) {
                if (d != null)
                    d.loadPannels();
            }
        }
    }

    /**
     * Reloads when the list is null or empty, sorts it in place by order on every call, and
     * returns the manager's own list rather than a copy.
     */
    public List<Device> getDevices() {
        if (devices == null || devices.isEmpty()) {
            loadDevices();
        }
        Collections.sort(devices, new DeviceOrderComparator(this));
        return devices;
    }

    /**
     * Searches only when the type differs from the current one and takes the first device of that
     * type; if none matches, currentDevice keeps its old value.
     */
    public void setCurrentDevice(int type) {

        if (currentDevice == null || currentDevice.getType() != type) {
            for (Device d : devices) {
                if (d != null && type == d.getType()) {
                    currentDevice = d;
                    PrefStore.getInstance().putFloat(PrefKeys.currentDeviceKey, currentDevice.getType());//also update the pref key;
                    break;
                }
            }
        }

    }


    public Device getCurrentDevice() {
        if (currentDevice == null) {
            // The stored float is cast back to an int type, and 0 is used when nothing is stored;
            // if no device has that type, null is returned.
            int type = (int) PrefStore.getInstance().getFloat(PrefKeys.currentDeviceKey, 0);
            setCurrentDevice(type);

            // Reports to Analytics on every lazy restore, even when the restore succeeds.
            Analytics.reportError("Room.java L:96 :  Initing devices again,  mCurrentDevice = " + currentDevice);
        }
        return currentDevice;
    }

    /**
     * Removes every device of the type from the in-memory list through the iterator, which avoids
     * a ConcurrentModificationException; currentDevice is left as it was.
     */
    public void removeDevice(int deviceType) {
        if (devices != null) {
            Iterator<Device> it = devices.iterator();
            while (it.hasNext()) {
                Device d = it.next();
                if (d.getType() == deviceType) {
                    it.remove();
                }
            }
        }

    }


}
