/*
 * Lists the known device types, each with a numeric code, a resource label and a layout id, and
 * maps a code back to its constant.
 */
package com.hzy.tvmao.ir.control.objects;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

/**
 * 设备类型
 */
public enum DeviceType {
    STB(1, R.string.content_text_settopbox, R.layout.fragment_remote_stb2),
    TV(2, R.string.content_text_tv, R.layout.fragment_remote_tv2),
    AC(5, R.string.content_text_air_condition, -1),
    DVD(4, R.string.content_text_dvd, R.layout.fragment_remote_dvd),
    BOX(3, R.string.content_text_box, R.layout.fragment_remote_box_ir2),
    AMP(7, R.string.content_text_power_amplifier, R.layout.fragment_remote_av),
    PROJECTOR(6, R.string.content_text_projector, R.layout.fragment_remote_projector),
    FAN(8, R.string.content_text_fan, R.layout.fragment_remote_fan),
    SLR_CAMERA(9, R.string.content_text_slr_camera, R.layout.fragment_slr_camera),
    LIGHT(10, R.string.content_text_light, R.layout.fragment_remote_light),
    AIR_CLEANER(11, R.string.devie_type_air_cleaner, 0),
    WATER_HEATER(12, R.string.devie_type_water_heaater, 0),
    CAR_MULTIMEDIA(13, R.string.devie_type_car_multimedia, 0),
    FOOTBATH(14, R.string.devie_type_footbath, 0),
    HEATING_TABLE(15, R.string.devie_type_heating_table, 0),
    UNSUPPORT(-1, R.string.devie_type_other, 0),
    ;


    public final int code;
    public final String label;
    private final int layoutId;

    /**
     * The label is resolved from the application resources when the enum class is first
     * initialized, so TmApp must already be available at that point.
     */
    DeviceType(int code, int labelIdRes, int layoutId) {
        this.code = code;
        this.layoutId = layoutId;
        this.label = TmApp.getInstance().getResources().getString(labelIdRes);
    }

    /**
     * Scans all constants linearly, so declaration order does not matter. Codes without a
     * constant, such as 51 or 52, return null, while -1 returns UNSUPPORT.
     */
    public static DeviceType fromCode(int code) {
        for (int i = 0, len = values().length; i < len; i++) {

            if (values()[i].code == code) {
                return values()[i];
            }
        }
        return null;
    }
}
