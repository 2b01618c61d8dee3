/*
 * Stand-in for the Baidu location SDK's LocationClientOption, which the project can't have (a
 * vendor location service). It only keeps the settings; the stand-in client locates nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    /** How the SDK locates (the spelling is the SDK's). */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean openGps;
    int priority;
    boolean needAddress;
    LocationMode locationMode;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
