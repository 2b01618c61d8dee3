package app.db.entity;

import lib.core.util.Codec;

/**
 * A row of table RcBrandRemoteMap: one remote of a brand for a device type and country. Brand and
 * remote ids are stored encoded.
 */
public class BrandDeviceEntry {
    private int deviceTypeId;
    private String brandId;
    private String remoteId;
    private int rank;
    private String country;

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The decoded remote id.
     */
    public int getRid() {
        return Codec.decodeInt(remoteId);
    }

    public int getRank() {
        return rank;
    }

    public String getCountry() {
        return country;
    }
}
