package com.hzy.tvmao.model.legacy.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.app.data.CommentListData;
import com.seldeno.app.data.CompetitionDetailData;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.DefaultChannelList;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.app.data.DramaEpisodeData;
import com.seldeno.app.data.FavChannelData;
import com.seldeno.app.data.FavObjectData;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.LearnData;
import com.seldeno.app.data.LineupData;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ObjectHeadData;
import com.seldeno.app.data.ObjectVoteData;
import com.seldeno.app.data.ObjectVoteList;
import com.seldeno.app.data.PlayingProgramData;
import com.seldeno.app.data.PlayingTimeData;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.app.data.RecentWatchUserData;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.ReplyListData;
import com.seldeno.app.data.SearchData;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.data.TVShowNumberData;
import com.seldeno.app.data.TvWallFavList;
import com.seldeno.app.data.TvcolumnDetailData;
import com.seldeno.app.data.TvcsectionData;
import com.seldeno.app.data.UserData;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's server API. Every call is a POST of a form to {@code <base>/api/<call name>}; the
 * server answers {@code {"code":1,"message":"","data":{...}}} (mapped to ApiResponse and the
 * call's data class with fastjson), or a JSON array {@code [status, message, json]} for the
 * calls that return a JSONArray.
 * <p>
 * Base address, the first one set of: system property {@code legacy.api.base}; the developer's
 * domain choice saved in PrefStore under {@link PrefKeys#domainsKey}; else
 * {@code http://127.0.0.1:8899}, the default port of the server replacement
 * (stubs/server/StubServer.java) on this machine.
 * <p>
 * The session cookie that the server sets on {@link #login} is kept and sent with every call.
 */
public class LegacyApi {
    /** Port of the server replacement on this machine. */
    public static final int DEFAULT_PORT = 8899;
    public static final String DEFAULT_BASE = "http://127.0.0.1:" + DEFAULT_PORT;

    private static final int TIMEOUT = 10000;
    private static volatile String cookie;

    /** Base address of the server, without a trailing slash. */
    public static String getBaseUrl() {
        String base = System.getProperty("legacy.api.base");
        if (base == null || base.length() == 0) {
            base = PrefStore.getInstance().getString(PrefKeys.domainsKey, null);
        }
        if (base == null || base.length() == 0) {
            return DEFAULT_BASE;
        }
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static String getCookie() {
        return cookie;
    }

    // ------------------------------------------------------------------ the client

    /** Posts the form to the call and returns the answer's bytes. */
    static byte[] post(String call, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(getBaseUrl() + "/api/" + call).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            String setCookie = conn.getHeaderField("Set-Cookie");
            if (setCookie != null) {
                cookie = setCookie.split(";", 2)[0];
            }
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            if (status >= 400) {
                throw new IOException("HTTP " + status + ": " + buf.toString("UTF-8"));
            }
            return buf.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /** Form of name/value pairs, given in turn. */
    static Map<String, String> form(Object... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
        }
        return m;
    }

    /** Parses {"code","message","data"}; the data is mapped to dataClass. */
    static <T> ApiResponse<T> parse(byte[] raw, Class<T> dataClass) throws IOException {
        ApiResponse<T> r = new ApiResponse<T>();
        r.rawData = raw;
        try {
            JSONObject o = JSON.parseObject(new String(raw, "UTF-8"));
            r.code = o.getIntValue("code");
            r.message = o.getString("message");
            if (dataClass != null && o.get("data") != null) {
                r.data = o.getObject("data", dataClass);
            }
        } catch (RuntimeException e) {
            throw new IOException("bad answer: " + e.getMessage(), e);
        }
        return r;
    }

    static <T> ApiResponse<T> call(String call, Class<T> dataClass, Object... kv) {
        return call(call, dataClass, form(kv));
    }

    /** A call answered with ApiResponse; a failed request gives code -2 (no response). */
    static <T> ApiResponse<T> call(String call, Class<T> dataClass, Map<String, String> form) {
        try {
            return parse(post(call, form), dataClass);
        } catch (IOException e) {
            return ApiResponse.fail(-2, String.valueOf(e.getMessage()));
        }
    }

    /** A call answered with a JSON array [status, message, json]; null when the request failed. */
    static JSONArray callArray(String call, Map<String, String> form) {
        try {
            return new JSONArray(new String(post(call, form), "UTF-8"));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ user

    /** Logs the device in (creating its user on first use); the session cookie is kept. */
    public static ApiResponse<UserEntity> login(String deviceId) {
        ApiResponse<UserEntity> r = call("login", UserEntity.class, "deviceId", deviceId);
        if (r.data != null) {
            r.data.cookie = cookie;
        }
        return r;
    }

    /** Profile of a user; an empty id means the logged-in user. */
    public static ApiResponse<UserData> queryByKeys(String userId) throws IOException {
        return parse(post("queryByKeys", form("userId", userId)), UserData.class);
    }

    /** Changes the logged-in user's profile; null values are left as they are. */
    public static JSONArray changeNickName(String name, String sex, String thumb, String areaId, String spId) {
        return callArray("changeNickName", form("name", name, "sex", sex, "thumb", thumb, "areaId", areaId, "spId", spId));
    }

    /** Likes (like true) or unlikes one resource: params typeId, resourceId (+ countryId, isHd). */
    public static ApiResponse<Object> queryResource(java.util.HashMap<String, String> params, boolean like) {
        Map<String, String> f = new LinkedHashMap<String, String>(params);
        f.put("like", like ? "1" : "0");
        return call("queryResource", null, f);
    }

    /** A user's favourite programs, one page. */
    public static ApiResponse<FavObjectData> queryPage(String userId, String type, int page, int size) {
        return call("queryPage", FavObjectData.class, "userId", userId, "type", type, "page", page, "size", size);
    }

    /** A user's favourite channels, one page; an empty id means the logged-in user. */
    public static ApiResponse<FavChannelData> queryFavChannels(String userId, String typeId, int page, int size) {
        return call("queryFavChannels", FavChannelData.class, "userId", userId, "typeId", typeId, "page", page, "size", size);
    }

    /** A user's TV wall: favourite channels and programs, from start, count of each. */
    public static ApiResponse<TvWallFavList> getFavChannels(String userId, int wallId, int start, int count) {
        return call("getFavChannels", TvWallFavList.class, "userId", userId, "wallId", wallId, "start", start, "count", count);
    }

    // ------------------------------------------------------------------ programs

    /** Channels whose name contains the keyword. */
    public static ApiResponse<ChannelData> getSimpleInfo(String keyword) {
        return call("getSimpleInfo", ChannelData.class, "keyword", keyword);
    }

    /** Programs whose name contains the keyword, with their air times. */
    public static ApiResponse<SearchData> search(String keyword) {
        return call("search", SearchData.class, "keyword", keyword);
    }

    /** Counters (episodes, stills) of one resource. */
    public static ApiResponse<ObjectCounter> getChannel(String resId, short typeId) {
        return call("getChannel", ObjectCounter.class, "resId", resId, "typeId", typeId);
    }

    /** Header of one resource: picture, likes and its next air times. */
    public static ApiResponse<ObjectHeadData> getChannelTime(String resId, short typeId, int level) {
        return call("getChannelTime", ObjectHeadData.class, "resId", resId, "typeId", typeId, "level", level);
    }

    /** Stills of one resource. */
    public static ApiResponse<StillsData> getShortChannel(short typeId, String resId, int start, int count) {
        return call("getShortChannel", StillsData.class, "typeId", typeId, "resId", resId, "start", start, "count", count);
    }

    public static ApiResponse<MovieDetailData> getMovieDetail(String resId) {
        return call("getMovieDetail", MovieDetailData.class, "resId", resId);
    }

    public static ApiResponse<DramaDetailData> getDramaDetail(String resId) {
        return call("getDramaDetail", DramaDetailData.class, "resId", resId);
    }

    public static ApiResponse<CompetitionDetailData> getCompetitionDetail(String resId) {
        return call("getCompetitionDetail", CompetitionDetailData.class, "resId", resId);
    }

    public static ApiResponse<TvcolumnDetailData> getTvcolumnDetail(String resId) {
        return call("getTvcolumnDetail", TvcolumnDetailData.class, "resId", resId);
    }

    /** One section (issue) of a TV column; a null date means the latest. */
    public static ApiResponse<TvcsectionData> getTvcsectionDetail(String resId, String date) {
        return call("getTvcsectionDetail", TvcsectionData.class, "resId", resId, "date", date);
    }

    /** The plot of one episode of a drama. */
    public static ApiResponse<DramaEpisodeData> getDramaEpisodes(String resId, int episode) {
        return call("getDramaEpisodes", DramaEpisodeData.class, "resId", resId, "episode", episode);
    }

    /** Air times of one resource, one page, with the server's time. */
    public static ApiResponse<PlayingTimeData> getPlayingTime(short typeId, String resId, int start, int page) {
        return call("getPlayingTime", PlayingTimeData.class, "typeId", typeId, "resId", resId, "start", start, "page", page);
    }

    /** What is on now on the channels "cid|hd|ctry,…". */
    public static ApiResponse<PlayingProgramData> getPlayingPrograms(String channels, String offset) {
        return call("getPlayingPrograms", PlayingProgramData.class, "channels", channels, "offset", offset);
    }

    /** One channel's programme guide for one day ("yyyy-MM-dd"). */
    public static ApiResponse<ChannelEpg> getChannelEpg(int cid, String ctry, String date) {
        return call("getChannelEpg", ChannelEpg.class, "cid", cid, "ctry", ctry, "date", date);
    }

    /** Uploads the user's own lineup (the JSON of a SyncLineupBean). */
    public static ApiResponse<Object> uploadLocalLineups(String lineup) {
        return call("uploadLocalLineups", null, "lineup", lineup);
    }

    /** JSONArray [status, message, json of one row of a table]. */
    public static JSONArray getJsonArray(String table, String idName, String id) {
        return callArray("getJsonArray", form("table", table, "idName", idName, "id", id));
    }

    // ------------------------------------------------------------------ comments

    public static ApiResponse<CommentListData> getComments(short typeId, String resId, int page, int size) {
        return call("getComments", CommentListData.class, "typeId", typeId, "resId", resId, "page", page, "size", size);
    }

    /** Replies to one comment (id), one page. */
    public static ApiResponse<ReplyListData> getCommentReplies(short typeId, String commentId, int page, int size) {
        return call("getCommentReplies", ReplyListData.class, "typeId", typeId, "commentId", commentId, "page", page, "size", size);
    }

    public static ApiResponse<TVShowNumberData> getCommentsCount(short typeId, String resId) {
        return call("getCommentsCount", TVShowNumberData.class, "typeId", typeId, "resId", resId);
    }

    /** Users who recently watched (commented on) one resource. */
    public static ApiResponse<RecentWatchUserData> getRecentData(short typeId, String resId) {
        return call("getRecentData", RecentWatchUserData.class, "typeId", typeId, "resId", resId);
    }

    /** Posts a comment on a resource; targetType/targetId name the object it is about (e.g. 48, a vote). */
    public static JSONArray postComment(short typeId, String resId, String text, String targetType, String targetId) {
        return callArray("postComment", form("typeId", typeId, "resId", resId, "text", text,
                "targetType", targetType, "targetId", targetId));
    }

    /** Replies to the comment commentId (toUserId optional). */
    public static JSONArray replyComment(short typeId, String resId, String text, String commentId, String toUserId) {
        return callArray("replyComment", form("typeId", typeId, "resId", resId, "text", text,
                "commentId", commentId, "toUserId", toUserId));
    }

    /** Agrees with (up-votes) one comment. */
    public static JSONArray postAgree(short typeId, String commentId) {
        return callArray("postAgree", form("typeId", typeId, "commentId", commentId));
    }

    // ------------------------------------------------------------------ votes

    public static ApiResponse<ObjectVoteList> queryVotes(short typeId, String resId, String sort, int page, int size) {
        return call("queryVotes", ObjectVoteList.class, "typeId", typeId, "resId", resId, "sort", sort, "page", page, "size", size);
    }

    public static ApiResponse<ObjectVoteData> queryVoteDetail(int voteId) {
        return call("queryVoteDetail", ObjectVoteData.class, "voteId", voteId);
    }

    /** Creates a vote: title, typeId, resId, viewVoted, itemCount, item1…, num, expire. */
    public static JSONArray addVote(java.util.HashMap<String, String> params) {
        return callArray("addVote", new LinkedHashMap<String, String>(params));
    }

    /** Votes for the items "i,j" (option ids) of one vote. */
    public static JSONArray postVote(int voteId, String items, String comment) {
        return callArray("postVote", form("voteId", voteId, "items", items, "comment", comment));
    }

    // ------------------------------------------------------------------ lineups and remotes

    public static ApiResponse<LineupList> fetchLineupList(int areaId, int spId) {
        return call("fetchLineupList", LineupList.class, "areaId", areaId, "spId", spId);
    }

    public static ApiResponse<DefaultChannelList> fetchDefaultChannelList(int areaId, int spId) {
        return call("fetchDefaultChannelList", DefaultChannelList.class, "areaId", areaId, "spId", spId);
    }

    public static ApiResponse<LineupList> fetchLineupByRemote(int areaId, int spId, int remoteId) {
        return call("fetchLineupByRemote", LineupList.class, "areaId", areaId, "spId", spId, "remoteId", remoteId);
    }

    public static ApiResponse<LineupData> fetchLineupData(int lineupId) {
        return call("fetchLineupData", LineupData.class, "lineupId", lineupId);
    }

    public static ApiResponse<StbList> fetchStbListByBrand(String brandCode, int areaId) {
        return call("fetchStbListByBrand", StbList.class, "brandCode", brandCode, "areaId", areaId);
    }

    /** The lineup of the place named by province, city and district. */
    public static ApiResponse<LearnData> fetchLearnData(String province, String city, String district) {
        return call("fetchLearnData", LearnData.class, "province", province, "city", city, "district", district);
    }

    /** IR codes of a remote by its id. */
    public static ApiResponse<IrData> queryCode(String remoteId) {
        return call("queryCode", IrData.class, "remoteId", remoteId);
    }

    /** Reports that a remote was tested and returns its IR codes. */
    public static ApiResponse<IrData> submitCode(String remoteId) {
        return call("submitCode", IrData.class, "remoteId", remoteId);
    }

    /** The codes of one key (function ids fids) of remote rid. */
    public static ApiResponse<IrData> getSingleBrokenIr(String remoteId, String fids) {
        return call("getSingleBrokenIr", IrData.class, "remoteId", remoteId, "fids", fids);
    }

    /** Other remotes of the same brand that have key fid. */
    public static ApiResponse<RemoteList> getBrokenKeyRemoteList(String remoteId, String irId, String fid) {
        return call("getBrokenKeyRemoteList", RemoteList.class, "remoteId", remoteId, "irId", irId, "fid", fid);
    }

    /** Function id of key on remote rdid (brandTid: the brand's type id). */
    public static ApiResponse<Integer> queryKeyIndex(String rdid, String key, String brandTid) {
        return call("queryKeyIndex", Integer.class, "rdid", rdid, "key", key, "brandTid", brandTid);
    }

    // ------------------------------------------------------------------ IR codes (ir.source.OnlineDataSource)

    /** Brands of a device type, for the saved country and the locale. */
    public static ApiResponse<BrandList> getBrandList(int stbOrTv) {
        return call("getBrandList", BrandList.class, "type", stbOrTv, "country", CountryPrefs.getCountryCode(),
                "lang", CountryPrefs.localeTag());
    }

    /** Remote ids of brand deviceId's type tvOrIptv; a set-top box: of operator bid in area areaId. */
    public static ApiResponse<RemoteList> queryRemoteIds(int tvOrIptv, int deviceId, int bid, int areaId) {
        return call("queryRemoteIds", RemoteList.class, "tvOrIptv", tvOrIptv, "deviceId", deviceId, "bid", bid,
                "areaId", areaId, "country", CountryPrefs.getCountryCode());
    }

    /** The codes of the remotes "rid,rid,…". */
    public static ApiResponse<IrDataList> queryRemotesByIds(String remoteIds) {
        return call("queryRemotesByIds", IrDataList.class, "remoteIds", remoteIds, "lang", CountryPrefs.localeTag());
    }

    /** The next keys to test among candidate remotes (arguments as IrDataManager.getRemoteKeys). */
    public static ApiResponse<RcTestRemoteKeyList> getRemoteKeys(String pagetype, String version, String restype,
            String countryCode, String irdata, String brandTid, int remoteSetId, int stbid) {
        return call("getRemoteKeys", RcTestRemoteKeyList.class, "pagetype", pagetype, "version", version,
                "restype", restype, "countryCode", countryCode, "irdata", irdata, "brand_tid", brandTid,
                "remote_setid", remoteSetId, "stbid", stbid, "country", CountryPrefs.getCountryCode(),
                "lang", CountryPrefs.localeTag());
    }

    /** Operators of a city (region code). */
    public static ApiResponse<SpList> getSpList(int sbtId) {
        return call("getSpList", SpList.class, "sbtId", sbtId);
    }

    /** The built-in default remote list. */
    public static ApiResponse<RemoteList> fetchRemoteRoot() {
        return call("fetchRemoteRoot", RemoteList.class);
    }

    /** The IPTV set-top boxes by brand. */
    public static ApiResponse<StbList> fetchStbList(int tvOrIptv) {
        return call("fetchStbList", StbList.class, "tvOrIptv", tvOrIptv);
    }

    /** Countries, named in the locale's language. */
    public static ApiResponse<CountryList> getCountryList() {
        return call("getCountryList", CountryList.class, "lang", CountryPrefs.localeTag());
    }

    // ------------------------------------------------------------------ upgrade and reports

    /** JSONArray [status, message, {upgrade:{…}, jar:{…}, script}] for this build. */
    public static JSONArray fetchUpgradeInfo(int semantics) {
        return callArray("fetchUpgradeInfo", form("semantics", semantics,
                "versionCode", DeviceUtils.getVersionCode()));
    }

    public static ApiResponse<Object> reportIrData(String userId, int freq, int offset, int len, int time, int interval)
            throws InterruptedException {
        return call("reportIrData", null, "userId", userId, "freq", freq, "offset", offset, "len", len,
                "time", time, "interval", interval);
    }

    public static Object reportUserAction(String userId, String type, String detail) throws InterruptedException {
        ApiResponse<Object> r = call("reportUserAction", null, "userId", userId, "type", type, "detail", detail);
        return r.code + " " + r.message;
    }

    public static ApiResponse<Object> sendDebugInfo(String email, String info, String extra, int userId)
            throws InterruptedException {
        return call("sendDebugInfo", null, "email", email, "info", info, "extra", extra, "userId", userId);
    }
}
