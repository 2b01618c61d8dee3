/*
 * Receives location results for one LocationClient, hands each one to TaskExecutor as a
 * LocationTask, and stops that client.
 */
package com.hzy.tvmao.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.hzy.tvmao.TaskExecutor;

final class LocationReceiver implements BDLocationListener {
    final LocationHelper.LocationCallback callback;
    final LocationClient client;

    LocationReceiver(LocationHelper.LocationCallback callback, LocationClient client) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        TaskExecutor.execute(new LocationTask(this, location));
        // Stopping the client after the first result keeps each requestLocation call to one fix.
        client.stop();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }
}
