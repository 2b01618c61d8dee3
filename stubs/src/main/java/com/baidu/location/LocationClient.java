/*
 * Stand-in for the Baidu location SDK's LocationClient, which the project can't have (a vendor
 * location service). There is no locating service here: each request of a started client reports
 * once to the registered listeners the address set for this machine by the system properties
 * location.province, location.city and location.district, or, without them, a BDLocation without
 * a position, as the SDK does when it finds no fix.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Reports this machine's address, or "no position", to the listeners; does nothing unless the client is started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        BDLocation location = new BDLocation();
        location.province = System.getProperty("location.province");
        location.city = System.getProperty("location.city");
        location.district = System.getProperty("location.district");
        if (location.province != null) {
            location.locType = BDLocation.TypeNetWorkLocation;
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
        return 0;
    }
}
