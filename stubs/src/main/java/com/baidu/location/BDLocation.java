/*
 * Stand-in for the Baidu location SDK's BDLocation, which the project can't have (a vendor
 * location service). It carries the address that LocationClient found for this machine, or no
 * position: no address, coordinates 0 and the "could not locate" result code, as the SDK reports
 * when it finds no fix.
 */
package com.baidu.location;

public class BDLocation {

    /** Result code of a request that found no position. */
    public static final int TypeCriteriaException = 62;

    /** Result code of a position found from the network. */
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    String province;
    String city;
    String district;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
