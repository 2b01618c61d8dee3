package com.hzy.tvmao;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.AppLogger;

/**
 * Facts about this build and this phone, filled by {@link #init()}, plus the logged-in user.
 */
public class AppConfig {

    /** Debug switch: log level and analytics debug mode follow it. */
    public static boolean debugMode;
    /** Debug build; same as debugMode. */
    public static boolean isDebug;
    /** Build/channel tag used in the version string. */
    public static String buildTag = "";
    public static String versionName = "";
    public static int sdkInt = Build.VERSION.SDK_INT;
    public static String deviceModel = Build.MODEL == null ? "" : Build.MODEL;
    public static int phoneSdk = sdkInt;
    public static String phoneModel = deviceModel;
    /** The user of the last successful login; null until auto-login answers. */
    public static UserEntity currentUser;

    /**
     * Reads the build and phone facts; needs TmApp to be created.
     */
    public static void init() {
        sdkInt = Build.VERSION.SDK_INT;
        phoneSdk = sdkInt;
        deviceModel = Build.MODEL == null ? "" : Build.MODEL;
        phoneModel = deviceModel;
        TmApp app = TmApp.getInstance();
        ApplicationInfo ai = app.getApplicationInfo();
        debugMode = ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        isDebug = debugMode;
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warn(e);
        }
        buildTag = ActivityLauncher.isGlobalVersion() ? "global" : "cn";
    }
}
