package com.hzy.tvmao.control;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.PicUploader;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

/**
 * The user's session and profile: auto-login with the device id, the logged-in user, profile
 * load and edit, avatar upload, likes and the favourite channels and programs.
 */
public class UserController extends AsyncLoader {

    public static final String TASK_AUTO_LOGIN = "TASK_AUTO_LOGIN";
    /** A user's profile (UserData). */
    public static final String TASK_GET_INFO = "TASK_GET_INFO";
    /** Name and sex changed; the answer carries no data. */
    public static final String TASK_UPDATE_INFO = "TASK_UPDATE_INFO";
    /** Avatar uploaded; the answer's message is the new picture path. Also the server call's name. */
    public static final String TASK_UPLOAD_AVATAR = "uploadAvatar";
    /** A like set or taken back. */
    public static final String TASK_LIKE = "TASK_LIKE";
    /** A favourite channel or program taken out of the favourites. */
    public static final String TASK_FAV_DELETE = "TASK_FAV_DELETE";
    /** One page of favourite channels (ChannelListData). */
    public static final String TASK_FAV_CHANNEL_LIST = "TASK_FAV_CHANNEL_LIST";
    /** One page of favourite programs (FavObjectData). */
    public static final String TASK_FAV_PROGRAM_LIST = "TASK_FAV_PROGRAM_LIST";

    /** The same tasks under the names UpdateUserInfoV2Activity uses. */
    public static final String QUERY_USER_TASK = TASK_GET_INFO;
    public static final String UPDATE_USER_TASK = TASK_UPDATE_INFO;
    public static final String UPLOAD_AVATAR_TASK = TASK_UPLOAD_AVATAR;

    private static UserController instance;

    /** Id of the logged-in user; 0 before login. */
    public int userId;

    public static synchronized UserController getInstance() {
        if (instance == null) {
            instance = new UserController();
        }
        return instance;
    }

    /**
     * Makes the user the logged-in one (AppConfig.currentUser and userId).
     */
    public static void setUser(UserEntity user) {
        AppConfig.currentUser = user;
        getInstance().userId = user == null ? 0 : user.userId;
    }

    /** The logged-in user held in memory, or null before login. */
    public static UserEntity getCachedUser() {
        return AppConfig.currentUser;
    }

    /** The logged-in user: the one in memory, else the one stored in the user table (or null). */
    public static UserEntity getCurrentUser() {
        if (AppConfig.currentUser == null) {
            UserEntity stored = UserDao.getInstance().queryUser();
            if (stored != null) {
                setUser(stored);
            }
        }
        return AppConfig.currentUser;
    }

    /**
     * Logs this device in on the server; the callback gets the user (a UserEntity) on success.
     */
    public void autoLogin(String deviceId, ResultCallback callback) {
        new AutoLoginTask(callback, TASK_AUTO_LOGIN, deviceId).start();
    }

    /** Loads a user's profile (UserData); an empty id means the logged-in user. */
    public void loadUser(String userId, ResultCallback callback) {
        new FetchByKeyTask(this, callback, TASK_GET_INFO, userId).start();
    }

    /** Same as {@link #loadUser}. */
    public void requestUserInfo(String userId, ResultCallback callback) {
        loadUser(userId, callback);
    }

    /** Same as {@link #loadUser}. */
    public void fetchUserInfo(String userId, ResultCallback callback) {
        loadUser(userId, callback);
    }

    /**
     * Changes the logged-in user's nickname, sex ("u", "m" or "f") and picture path; null values
     * are left as they are. The answer's code is the server's status, its message the server's.
     */
    public void updateUserInfo(final String name, final String sex, final String thumb, ResultCallback callback) {
        updateUserInfo(name, sex, thumb, null, callback);
    }

    /** As {@link #updateUserInfo(String, String, String, ResultCallback)}, also setting the user's area id. */
    public void updateUserInfo(final String name, final String sex, final String thumb, final String areaId,
                               ResultCallback callback) {
        new SingleResultTask(callback, TASK_UPDATE_INFO) {
            @Override
            protected ResponseBean loadData() throws JSONException {
                JSONArray answer = LegacyApi.changeNickName(name, sex, thumb, areaId, null);
                if (answer == null) {
                    return new ResponseBean(0);
                }
                return new ResponseBean(answer.getInt(0), answer.optString(1), null);
            }
        }.start();
    }

    /**
     * Uploads the picture file as the logged-in user's avatar; the answer's message is the new
     * picture path on the server.
     */
    public void uploadAvatar(final String path, ResultCallback callback) {
        UploadTask upload = new UploadTask(TASK_UPLOAD_AVATAR, null, callback) {
            @Override
            public ResponseBean uploadPics() throws IOException, JSONException {
                JSONArray answer = new JSONArray(new PicUploader().upload(getUrl(), params, new String[] {path}));
                return new ResponseBean(answer.getInt(0), answer.optString(1), null);
            }
        };
        new SingleResultTask(upload, callback, TASK_UPLOAD_AVATAR) {
        }.start();
    }

    /**
     * Likes (like true) or takes back the like of one resource; a channel (typeId 32) is named by
     * its id, countryId and isHd.
     */
    public void setLike(short typeId, String resId, String countryId, boolean like, String isHd,
                        ResultCallback callback) {
        new QueryResourceTask(this, callback, TASK_LIKE, typeId, resId, countryId, isHd, like).start();
    }

    /**
     * Takes one channel or program out of the favourites (like false), as {@link #setLike}, under
     * {@link #TASK_FAV_DELETE}.
     */
    public void delete(short typeId, String resId, String countryId, boolean like, String isHd,
                       ResultCallback callback) {
        new QueryResourceTask(this, callback, TASK_FAV_DELETE, typeId, resId, countryId, isHd, like).start();
    }

    /** One page (from offset, size items) of a user's favourite channels; a null id means mine. */
    public void loadFavChannels(String userId, int offset, int size, ResultCallback callback) {
        new FavChannelTask(this, callback, TASK_FAV_CHANNEL_LIST, userId, offset, size).start();
    }

    /** One page (from offset, size items) of a user's favourite programs; a null id means mine. */
    public void loadFavPrograms(String userId, int offset, int size, ResultCallback callback) {
        new QueryPageTask(this, callback, TASK_FAV_PROGRAM_LIST, userId, offset, size).start();
    }
}
