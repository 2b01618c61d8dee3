/*
 * Recreates IRPannel objects from a Parcel, reading the Pannel fields through readFromParcel and
 * then the Serializable IrData that IRPannel.writeToParcel appends.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldeno.app.data.IrData;

/**
 * IRPannel Parcel Creator.
 */
final class IRPannelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readIrPannel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newIrPannelArray(size);
    }


    public IRPannel readIrPannel(Parcel in) {
        IRPannel p = new IRPannel();
        p.readFromParcel(in);
        // Must follow readFromParcel to match the write order; a null written there comes back as
        // null.
        p.setIrData((IrData) in.readSerializable());

        return p;
    }

    public IRPannel[] newIrPannelArray(int size) {
        return new IRPannel[size];
    }

}
