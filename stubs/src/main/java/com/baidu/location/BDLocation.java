/*
 * Stand-in for the Baidu location SDK's BDLocation, which the project can't have (a vendor
 * location service). It carries no position: no address, coordinates 0 and the "could not
 * locate" result code, as the SDK reports when it finds no fix.
 */
package com.baidu.location;

public class BDLocation {

    /** Result code of a request that found no position. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;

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
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
