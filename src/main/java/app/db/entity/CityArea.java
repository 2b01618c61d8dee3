package app.db.entity;

import lib.core.util.Codec;

/**
 * A row of table CityArea (a district). Ids and the name are stored encoded.
 */
public class CityArea {
    private String areaId;
    private String areaName;
    private String provinceId;
    private String cityId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * The decoded region code of the district, such as 110105.
     */
    public int getId() {
        return Codec.decodeInt(areaId);
    }

    /**
     * The decoded district name.
     */
    public String getName() {
        return Codec.decode(areaName);
    }
}
