/*
 * Stand-in for the Baidu location SDK's BDLocationListener, which the project can't have (a vendor
 * location service).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
