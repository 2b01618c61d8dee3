/*
 * Rebuilds a Pannel from the base fields in a Parcel, without any IR or IP specific data.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pannel Parcel Creator.
 */
final class PannelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readPannel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newPannelArray(size);
    }


    public Pannel readPannel(Parcel in) {
        // Pannel is abstract, so an empty anonymous subclass is created; it is neither IRPannel
        // nor IPPannel, so Device's find methods pass over it.
        Pannel p = new Pannel() {

        };
        p.readFromParcel(in);

        return p;
    }

    public Pannel[] newPannelArray(int size) {
        return new Pannel[size];
    }

}
