package app.db.entity;

import lib.core.util.Codec;

/**
 * A row of table Province. Both columns are stored encoded.
 */
public class Province {
    private String provinceId;
    private String provinceName;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * The id as stored (encoded), ready to bind against the province_id column of other tables.
     */
    public String getId() {
        return provinceId;
    }

    /**
     * The decoded province name.
     */
    public String getName() {
        return Codec.decode(provinceName);
    }
}
