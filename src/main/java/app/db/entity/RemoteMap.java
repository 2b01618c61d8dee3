package app.db.entity;

/**
 * A row of table SpRemoteMap or SpCityMap: a remote used by an operator in a city and district.
 * Ids are stored encoded and returned as stored.
 */
public class RemoteMap {
    private String spId;
    private String cityId;
    private String areaId;
    private String remoteId;
    private int rank;

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * The remote id as stored (encoded).
     */
    public String getRid() {
        return remoteId;
    }

    /**
     * The district id as stored (encoded).
     */
    public String getKey() {
        return areaId;
    }

    /**
     * The rank of the remote in that district.
     */
    public Integer getValue() {
        return Integer.valueOf(rank);
    }
}
