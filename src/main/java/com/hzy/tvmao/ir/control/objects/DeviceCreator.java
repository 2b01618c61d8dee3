/*
 * Rebuilds a Device from a Parcel by reading its fields in the order Device.writeToParcel wrote
 * them.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Device Parcel Creator.
 */
final class DeviceCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readDevice(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newDeviceArray(size);
    }


    /**
     * irPannel is read with IRPannel's class loader, and the pannel array is copied into a new
     * ArrayList with each entry cast to Pannel; an empty array gives an empty list.
     */
    public Device readDevice(Parcel in) {
        Device d = new Device();
        d.type = in.readInt();
        d.name = in.readString();
        d.remoteId = in.readInt();
        d.order = in.readInt();
        d.address = in.readString();
        d.brandId = in.readInt();
        d.model = in.readString();
        d.status = in.readInt();
        d.irPannel = in.readParcelable(IRPannel.class.getClassLoader());
        d.pannels = new ArrayList<Pannel>();
        Parcelable[] pannels = in.readParcelableArray(Pannel.class.getClassLoader());
        for (int i = 0; i < pannels.length; i++) {
            d.pannels.add((Pannel) pannels[i]);
        }

        return d;
    }

    public Device[] newDeviceArray(int size) {
        return new Device[size];
    }

}
