/*
 * IP variant of Pannel, marked by protocol 1 and rebuilt from a Parcel by IPPannelCreator.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcelable;

public class IPPannel extends Pannel {


    public IPPannel() {
        super();
        this.setProtocol(1);
    }


    public static final Parcelable.Creator<IPPannel> CREATOR = new IPPannelCreator();

}
