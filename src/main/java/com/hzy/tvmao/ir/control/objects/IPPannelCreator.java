/*
 * Recreates IPPannel objects from a Parcel using only the base fields that Pannel writes.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IPPannel Parcel Creator.
 */
final class IPPannelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readIpPannel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newIpPannelArray(size);
    }

    /**
     * The constructor sets protocol to 1, and readFromParcel then overwrites it with the parcelled
     * value.
     */
    public IPPannel readIpPannel(Parcel in) {
        IPPannel p = new IPPannel();
        p.readFromParcel(in);

        return p;
    }

    public IPPannel[] newIpPannelArray(int size) {
        return new IPPannel[size];
    }

}
