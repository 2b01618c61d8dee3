/*
 * Abstract base for the pannels attached to a device, holding the shared title, id, kind,
 * protocol, ordering and size fields and their Parcel layout. Subclass constructors set protocol
 * to 0 for IR and 1 for IP. Subclasses write their own data after these base fields.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base panel of a device, created as an IR or an IP panel by its kind.
 */
public abstract class  Pannel implements Parcelable {

    private String title;
    private int pannelId;
    private String description;

    // IR or IP pannel ?
    private int kind = -1;
    private int protocol;
    private int sortOrder;
    /**
     * IRPannel uses this value as the id for its IrDataDao lookups.
     */
    private int size;



    /**
     * Create a pannel according to it's kind : IR pannel or IP pannel.
     */
    public static Pannel createPannel(int kind) {
        // Kind 0 gives an IRPannel and any other value, including -1, gives an IPPannel; the new
        // pannel's kind field is not set here.
        return (kind == 0 ? new IRPannel() : new IPPannel());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPannelId() {
        return pannelId;
    }

    public void setPannelId(int pannelId) {
        this.pannelId = pannelId;
    }

    /**
     * Returns -1 until setKind is called.
     */
    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    // implements Parcelable


    public static final Parcelable.Creator<Pannel> CREATOR = new PannelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five ints first, then the two strings. readFromParcel reads the same seven values
     * in the same order, and subclasses append their own data after them.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.pannelId);
        out.writeInt(this.kind);
        out.writeInt(this.protocol);
        out.writeInt(this.sortOrder);
        out.writeInt(this.size);

        out.writeString(this.title);
        out.writeString(this.description);
    }

    protected void readFromParcel(Parcel in) {
        this.pannelId = in.readInt();
        this.kind = in.readInt();
        this.protocol = in.readInt();
        this.sortOrder = in.readInt();
        this.size = in.readInt();

        this.title = in.readString();
        this.description = in.readString();
    }

}
