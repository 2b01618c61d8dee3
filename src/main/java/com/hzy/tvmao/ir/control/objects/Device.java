/*
 * Models one remote-controlled appliance: its type number, naming and ordering fields, online
 * status and the pannels that drive it. Pannels are fetched from PannelDao by device type on first
 * use. The cached IR pannel is the one PannelDao.getBoundPannel returns for an IR pannel's id.
 * Static helpers turn a type number into a localized name, an upper-case code or a lower-case key,
 * and map 5, 51 and 52 all to the air conditioner. The object travels as a Parcelable and is
 * rebuilt by DeviceCreator, which reads the fields in the same order they are written.
 */
package com.hzy.tvmao.ir.control.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.dao.PannelDao;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * 遥控器类型
 */
public class Device implements Parcelable {


    /**
     * Appliance type number; it is the key for pannel lookups and DeviceManager's selection, and
     * isValidType defines the range it accepts.
     */
    int type;
    String name;
    int remoteId;
    int brandId;

    String address;
    String model;
    /**
     * Sort position; DeviceManager.getDevices sorts devices ascending by this value.
     */
    int order;
    int status;// 1 means online.


    /**
     * Cached IR pannel filled by loadPannels or setIrPannel; it can be a different object from the
     * first IR pannel in pannels, which findIrPannel returns.
     */
    IRPannel irPannel;
    /**
     * Null until loadPannels runs; the find methods load it lazily.
     */
    List<Pannel> pannels;

    public static int defaultDeviceId = -1;


    /**
     * Replaces pannels with the list stored for this type. For each IR pannel found, irPannel is
     * overwritten with PannelDao's bound pannel for that id, so with several the last one wins,
     * and with none irPannel keeps its previous value.
     */
    public void loadPannels() {

        this.pannels = PannelDao.getInstance().getPannelsByDevice(this.type);
        for (Pannel p : pannels) {
            if (p instanceof IRPannel) {
                this.irPannel = (IRPannel) PannelDao.getInstance().getBoundPannel(p.getPannelId());
            }
        }

    }

    /**
     * Returns the first IPPannel in pannels, loading them first if needed, or null when the list
     * holds none.
     */
    public IPPannel findIpPannel() {
        if (pannels == null) {
            loadPannels();
        }
        for (Pannel ip : pannels) {
            if (ip instanceof IPPannel) {
                return (IPPannel) ip;
            }
        }

        return null;
    }

    /**
     * Works like findIpPannel but returns the first IRPannel entry of the list, not the bound
     * pannel cached in irPannel.
     */
    public IRPannel findIrPannel() {
        if (pannels == null) {
            loadPannels();
        }
        for (Pannel ip : pannels) {
            if (ip instanceof IRPannel) {
                return (IRPannel) ip;
            }
        }

        return null;
    }

    /**
     * Returns irPannel without loading anything, so it stays null until loadPannels or setIrPannel
     * has filled it.
     */
    public IRPannel getCachedIrPannel() {
        return this.irPannel;
    }

    public void setIrPannel(IRPannel irPannel) {
        this.irPannel = irPannel;
    }

    /**
     * Resolves the localized label through the application resources. 5, 51 and 52 share the air
     * conditioner label, and an unlisted number such as 0 or 13 yields an empty string.
     */
    public static String getTypeName(int type) {
        String typeName = "";
        switch (type) {

            case 1:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_settopbox);
                break;
            case 2:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_tvplayer);
                break;
            case 3:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_box);
                break;
            case 4:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_dvd);
                break;
            case 5:
            case 51:
            case 52:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_air_condition);
                break;
            case 6:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_projector);
                break;
            case 7:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_power_amplifier);
                break;
            case 8:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_fan);
                break;
            case 9:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_slr_camera);
                break;
            case 10:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_light);
                break;
            case 11:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_air_purifier);
                break;
            case 12:
                typeName = TmApp.getInstance().getResources().getString(R.string.content_text_water_heater);
                break;
        }

        return typeName;
    }

    /**
     * Upper-case code for a type, with an empty string for unknown numbers; for example
     * getTypeCode(52) returns "AC".
     */
    public static String getTypeCode(int type) {
        String typeCode = "";
        switch (type) {
            case 1:
                typeCode = "STB";
                break;
            case 2:
                typeCode = "TV";
                break;
            case 3:
                typeCode = "BOX";
                break;
            case 4:
                typeCode = "DVD";
                break;
            case 5:
            case 51:
            case 52:
                typeCode = "AC";
                break;
            case 6:
                typeCode = "PROJECTOR";
                break;
            case 7:
                typeCode = "AV";
                break;
            case 8:
                typeCode = "FAN";
                break;
            case 9:
                typeCode = "SLR_CAMERA";
                break;
            case 10:
                typeCode = "LIGHT";
                break;
            case 11:
                typeCode = "AIR_CLEANER";
                break;
            case 12:
                typeCode = "WATER_HEATER";
                break;
        }

        return typeCode;

    }

    /**
     * Lower-case key for a type, with the same grouping of 5, 51 and 52 and an empty string for
     * unknown numbers; getEventPrefix returns this value.
     */
    public static String getTypeKey(int type) {
        String realname = "";
        switch (type) {
            case 1:
                realname = "stb";
                break;
            case 2:
                realname = "tv";
                break;
            case 3:
                realname = "box";
                break;
            case 4:
                realname = "dvd";
                break;
            case 5:
            case 51:
            case 52:
                realname = "ac";
                break;
            case 6:
                realname = "pj";
                break;
            case 7:
                realname = "av";
                break;
            case 8:
                realname = "fan";
                break;
            case 9:
                realname = "slr";
                break;
            case 10:
                realname = "light";
                break;
            case 11:
                realname = "airpf";
                break;
            case 12:
                realname = "waterht";
                break;
        }

        return realname;
    }

    /**
     * Start of a per-type statistics event name; the StatKeys suffixes begin with "_".
     */
    public static String getEventPrefix(int type) {
        return getTypeKey(type);
    }

    /**
     * True only for 1 through 12, so 51 and 52 return false even though the helpers above name
     * them, as do 0 and -1.
     */
    public static boolean isValidType(int type) {
        return (type != -1 && type <= 12 && type > 0);
    }

    public boolean isOnline() {
        return this.status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    // Parcelable part.


    public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (type, name, remoteId, order, address, brandId, model, status, irPannel,
     * pannels) must match DeviceCreator.readDevice exactly, since a Parcel carries no field names;
     * order is written before address.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeString(this.name);
        out.writeInt(this.remoteId);
        out.writeInt(this.order);
        out.writeString(this.address);
        out.writeInt(this.brandId);
        out.writeString(this.model);
        out.writeInt(this.status);
        // writeParcelable records the concrete class, so the reader uses IRPannel's CREATOR; a
        // null irPannel is written as null.
        out.writeParcelable(this.irPannel, 0);
        // Each pannel is written with its own class, so IR and IP pannels come back as their own
        // types; pannels must already be loaded here.
        out.writeParcelableArray(pannels.toArray(new Pannel[pannels.size()]), 0);
    }

}
