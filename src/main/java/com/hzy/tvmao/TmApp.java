package com.hzy.tvmao;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the one instance that the rest of the app uses as its Context.
 */
public class TmApp extends Application {

    private static TmApp instance;

    /** The key this build was issued with, checked by DeviceUtils.isAppKeyValid; none is set here. */
    public static String appKey;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static TmApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
