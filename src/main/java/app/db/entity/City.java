package app.db.entity;

import lib.core.util.Codec;

/**
 * A row of table City. Ids and the name are stored encoded.
 */
public class City {
    private String cityId;
    private String cityName;
    private String provinceId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * The id as stored (encoded), ready to bind against the city_id column of other tables.
     */
    public String getId() {
        return cityId;
    }

    /**
     * The decoded region code of the city, such as 110100.
     */
    public int getCode() {
        return Codec.decodeInt(cityId);
    }

    /**
     * The decoded city name.
     */
    public String getName() {
        return Codec.decode(cityName);
    }
}
