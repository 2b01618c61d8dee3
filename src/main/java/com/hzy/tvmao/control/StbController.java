package com.hzy.tvmao.control;

/**
 * Operator set-top box requests: the area id of a location, the operators of an area, the
 * set-top boxes of an IPTV operator or of a searched brand, the satellite (DVB-S) remotes and the
 * lineups of an operator. Each call starts a new task; the callback gets the result.
 */
public class StbController extends AsyncLoader {

    public static final String areaIdTaskKey = "TASKKEY_GETAREAID";
    public static final String spListTaskKey = "TASKKEY_GETSPLIST";
    public static final String stbListTaskKey = "TASKKEY_GETSTBLIST";
    public static final String searchTaskKey = "TASKKEY_SEARCHSTB";
    public static final String dvbsTaskKey = "TASKKEY_GETDVBSREMOTES";
    public static final String lineupsTaskKey = "TASKKEY_GETLINEUPS";

    /**
     * The area id (an Integer) of a province, city and district.
     */
    public void getAreaId(String province, String city, String district, ResultCallback callback) {
        new FetchAreaIdTask(this, callback, areaIdTaskKey, province, city, district).start();
    }

    /**
     * The operators (a SpList) of an area.
     */
    public void getSpList(int areaId, ResultCallback callback) {
        new FetchSpListTask(this, callback, spListTaskKey, areaId).start();
    }

    /**
     * The set-top boxes (a List of StbList.Stb) of an operator.
     */
    public void getStbList(int spId, ResultCallback callback) {
        new FetchStbListTask(this, callback, stbListTaskKey, spId).start();
    }

    /**
     * The set-top boxes (a List of StbList.Stb) whose brand matches the keyword, within an area.
     */
    public void search(String keyword, int areaId, ResultCallback callback) {
        new FetchStbListByBrandTask(this, callback, searchTaskKey, keyword, areaId).start();
    }

    /**
     * The satellite box remotes (a RemoteList).
     */
    public void getDvbsRemotes(ResultCallback callback) {
        new FetchRemoteRootTask(this, callback, dvbsTaskKey).start();
    }

    /**
     * The lineups (a LineupList) of an area and operator.
     */
    public void loadLineups(int areaId, int spId, ResultCallback callback) {
        new FetchChannelDataTask(this, callback, lineupsTaskKey, areaId, spId).start();
    }
}
