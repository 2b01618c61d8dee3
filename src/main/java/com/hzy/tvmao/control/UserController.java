package com.hzy.tvmao.control;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.model.db.entity.UserEntity;

/**
 * The user's session: auto-login with the device id and the logged-in user.
 */
public class UserController extends AsyncLoader {

    public static final String TASK_AUTO_LOGIN = "TASK_AUTO_LOGIN";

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

    /**
     * Logs this device in on the server; the callback gets the user (a UserEntity) on success.
     */
    public void autoLogin(String deviceId, ResultCallback callback) {
        new AutoLoginTask(callback, TASK_AUTO_LOGIN, deviceId).start();
    }
}
