/*
 * Runnable that passes one location result to the caller's callback and then logs its fields at
 * debug level.
 */
package com.hzy.tvmao.utils;

import com.baidu.location.BDLocation;

class LocationTask implements Runnable {
    final LocationReceiver receiver;
    final BDLocation location;

    LocationTask(LocationReceiver receiver, BDLocation location) {
        this.receiver = receiver;
        this.location = location;
    }

    @Override
    public void run() {
        // The callback runs before the debug logging, so a failure in the callback skips the log
        // lines.
        receiver.callback.onLocation(location);
        AppLogger.debug(location.getLatitude() + ":latitude");
        AppLogger.debug(location.getLongitude() + ":longtitude");
        AppLogger.debug(location.getProvince() + ":getProvince");
        AppLogger.debug("return code:" + location.getLocType());//获取定位结果类型
    }
}
