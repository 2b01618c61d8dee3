/*
 * Starts the data requests for program details and channel lists. Each method wraps its arguments
 * in a task, tags the task with one of the static key strings and starts it. Results reach the
 * caller only through the ResultCallback. The class keeps no state besides these key strings.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

import java.util.List;

public class DataController extends AsyncLoader {
    
    /**
     * Each key names the task it is passed to. Two load methods share dramaBaseKey.
     */
    public static String programDataSimpleKey = "getProgramDataSimple";

    public static String dramaBaseKey = "getDramaBaseData";
    public static String sportsBaseKey = "getSportsBaseData";
    public static String movieBaseKey = "getMovieBaseData";
    public static String tvShowBaseKey = "getTvShowBaseData";
    public static String tvShowSectionKey = "getTvShowSectionData";

    public static String countKey = "getCountData";
    public static String stillsKey = "getStillsData";
    public static String detailHeadKey = "getDetailHeadData";

    public static String playtimelistKey = "getPlaytimelistData";
    public static String dramaEpiKey = "getDramaEpiData";
    public static String searchChannelKey = "getSearchChannelDataFromNet";
    
    public static String objectPicUrlKey = "TASKKEY_GETOBJECTPICURL";

       
    public void loadDramaBaseDataForList(List<LineupChannel> channels,
            ResultCallback callback) {
        // The list overload uses the same dramaBaseKey as loadDramaBaseData.
        new PlayingProgramTask(this, callback, dramaBaseKey, channels).start();
    }

    public void loadDramaBaseData(String dramaBaseData,
            ResultCallback callback) {
        new DramaDetailTask(this, callback, dramaBaseKey, dramaBaseData).start();
    }

    public void loadSportsBaseData(String categoryId,
            ResultCallback callback) {
        new CompetitionDetailTask(this, callback, sportsBaseKey, categoryId).start();
    }

    public void loadMovieBaseData(String movieBaseData,
            ResultCallback callback) {
        new MovieDetailTask(this, callback, movieBaseKey, movieBaseData).start();
    }

    public void loadTvShowBaseData(String tvShowBaseData,
            ResultCallback callback) {
        new TvcolumnDetailTask(this, callback, tvShowBaseKey, tvShowBaseData).start();
    }

    public void loadTvShowSectionData(String tvShowSectionData,
            ResultCallback callback) {
        new TvcsectionDetailTask(this, callback, tvShowSectionKey, tvShowSectionData).start();
    }

    public void loadCountData(String countData, short cid,
            ResultCallback callback) {
        // The data string is passed before cid.
        new ChannelTask(this, callback, countKey, countData, cid).start();
    }

    public void loadStillsData(String stillsData, short cid,
            ResultCallback callback) {
        // Here cid is passed before stillsData, the reverse of loadCountData.
        new ShortChannelTask(this, callback, stillsKey, cid, stillsData).start();
    }

    public void loadDetailHeadData(String detailHeadData, short cid,
            int type, ResultCallback callback) {
        // type is forwarded after cid.
        new ChannelTimeTask(this, callback, detailHeadKey, detailHeadData, cid, type).start();
    }


    public void loadPlaytimeListData(String playtimelistData, short cid,
            int deviceId, ResultCallback callback) {
        // The order is cid, then the data string, then deviceId.
        new PlayingTimeTask(this, callback, playtimelistKey, cid, playtimelistData, deviceId).start();
    }
    
    public void loadDramaEpisodes(String titleId, final int limit, ResultCallback callback) {
        // limit is forwarded unchanged.
        new DramaEpisodeTask(this, callback, dramaEpiKey, titleId, limit).start();
    }

    public void searchChannelsFromNet(String keyword,ResultCallback callback) {
        // keyword is the only request argument.
        new SimpleApiTask(this, callback, searchChannelKey, keyword).start();
    }

    public void loadObjectPicUrl(String tableName, String idName, String loaclId, ResultCallback callback) {
        // The three strings are forwarded in the order given, with loaclId last.
        new JsonArrayTask(this, callback, objectPicUrlKey, tableName, idName, loaclId).start();
    }
}
