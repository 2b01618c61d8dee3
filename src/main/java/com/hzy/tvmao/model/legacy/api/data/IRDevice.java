/*
 * Serializable description of one remote-controlled appliance: where it is (province, city,
 * district, area), its brand, type name and service provider, picture list, controller id and its
 * IRData codes. The int constants are device kind codes, and toString prints every instance field.
 */
package com.hzy.tvmao.model.legacy.api.data;

import java.io.Serializable;
import java.util.List;

public class IRDevice implements Serializable {
    /**
     * Kind codes run from 1 to 10 without gaps.
     */
    public static final int STB = 1;//机顶盒
    public static final int TV = 2;//电视机
    public static final int BOX = 3;//影音盒子
    public static final int DVD = 4;//电影播放器
    public static final int AC = 5;//空调
    public static final int PROJECTOR = 6;//投影仪
    public static final int AV = 7;//功放
    public static final int FAN = 8;//风扇
    public static final int SLR_CAMERA = 9;
    public static final int LIGHT = 10;//灯


    /**
     * These two sit apart from the 1 to 10 range and split air conditioners by whether they keep
     * state.
     */
    public static final int ACNOSTATE = 51;//空调无状态
    public static final int ACSTATE = 52;//空调有状态


    public int brandId;
    public int areaId;
    public int spId;
    public int lineupId;
    public String province;
    public String city;
    public String district;
    public long remoteCrlId;
    public String brand;
    public String typeName;
    public String serviceProvider;
    public List<String> picList;
    /**
     * Holds the kind of appliance; getDeviceType is its only accessor.
     */
    public int deviceType;
    public IRData irData;

    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return "IRDevice{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", remoteCrlId=" + remoteCrlId +
                ", brand='" + brand + '\'' +
                ", typeName='" + typeName + '\'' +
                ", serviceProvider='" + serviceProvider + '\'' +
                ", picList=" + picList +
                ", deviceType=" + deviceType +
                ", irData=" + irData +
                ", lineupId=" + lineupId +
                ", spId=" + spId +
                ", areaId=" + areaId +
                ", brandId=" + brandId +
                '}';
    }
}
